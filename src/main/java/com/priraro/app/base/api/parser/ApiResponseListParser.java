/*
 * RxHttp parser that reads a reply as an ApiResult whose data is a list of T and returns just that
 * list. It succeeds only when the code equals ApiStatusCode.SUCCESS ignoring case and the list is
 * non-null; otherwise a ParseException carries the server code and message.
 */
package com.priraro.app.base.api.parser;

import com.priraro.app.base.api.ApiResult;
import com.priraro.app.base.api.ApiStatusCode;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;

import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.AbstractParser;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;

/**
 * 功能：返回list解析
 */
public class ApiResponseListParser<T> extends AbstractParser<List<T>> {
    public ApiResponseListParser(Class<T> type) {
        super(type);
    }

    public ApiResponseListParser() {
    }

    @Override
    public List<T> onParse(Response response) throws IOException {
        // The type ApiResult<List<T>> is built from mType for the converter.
        final ApiResult<List<T>> body = convert(response, ParameterizedTypeImpl.get(ApiResult.class,List.class, mType));
        List<T> data = body.getData();
        if (ApiStatusCode.SUCCESS.equalsIgnoreCase(body.getCode()) && data != null) {
            return data;
        } else {
            throw new ParseException(body.getCode(), body.getMsg(), response);
        }
    }

}
