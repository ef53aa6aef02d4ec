/*
 * RxHttp parser that reads a reply as ApiResult<T> and returns its data when the code equals
 * ApiStatusCode.SUCCESS ignoring case. Failures raise ParseException with the code as a string.
 */
package com.priraro.app.base.api.parser;

import com.priraro.app.base.api.ApiResult;
import com.priraro.app.base.api.ApiStatusCode;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.AbstractParser;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;

/**
 * 功能：返回结果解析
 */
public class ApiResponseObjectParser<T> extends AbstractParser<T> {
    public ApiResponseObjectParser(Type type) {
        super(type);
    }

    public ApiResponseObjectParser() {
    }

    @Override
    public T onParse(Response response) throws IOException {
        final ApiResult<T> body = convert(response, ParameterizedTypeImpl.get(ApiResult.class, mType));
        T data = body.getData();
        // For String targets a missing payload falls back to msg, so a success reply carrying only
        // a message returns that message.
        if (data == null && mType == String.class) {
            data = (T) body.getMsg();
        }
        if (ApiStatusCode.SUCCESS.equalsIgnoreCase(body.getCode())) {
            if (null != data) {
                return data;
            } else {
                // Success with no payload is still an error, reported with a fixed message instead
                // of the server's.
                throw new ParseException(String.valueOf(body.getCode()), "请求成功，获取的数据为空", response);
            }
        } else {
            throw new ParseException(String.valueOf(body.getCode()), body.getMsg(), response);
        }

    }

}
