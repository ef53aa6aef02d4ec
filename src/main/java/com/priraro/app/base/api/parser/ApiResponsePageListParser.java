/*
 * RxHttp parser that reads a reply as ApiResult<PageData<T>> and returns the page. It succeeds
 * only when the code equals ApiStatusCode.SUCCESS ignoring case and the page object is non-null;
 * the page's own list is not checked. Any other case throws ParseException with the server code
 * and message.
 */
package com.priraro.app.base.api.parser;

import com.priraro.app.base.api.ApiResult;
import com.priraro.app.base.api.ApiStatusCode;
import com.priraro.app.base.api.PageData;

import java.io.IOException;

import okhttp3.Response;

import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.AbstractParser;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;

/**
 * 功能：返回分页列表数据
 */
public class ApiResponsePageListParser<T> extends AbstractParser<PageData<T>> {
    public ApiResponsePageListParser(Class<T> type) {
        super(type);
    }

    public ApiResponsePageListParser() {
    }

    @Override
    public PageData<T> onParse(Response response) throws IOException {
        final ApiResult<PageData<T>> body = convert(response, ParameterizedTypeImpl.get(ApiResult.class,PageData.class, mType));
        PageData<T> data = body.getData();
        if (ApiStatusCode.SUCCESS.equalsIgnoreCase(body.getCode()) && data != null) {
            return data;
        } else {
            throw new ParseException(body.getCode(), body.getMsg(), response);
        }
    }

}
