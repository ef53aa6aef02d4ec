/*
 * Generic reply envelope holding a status code string, a message and a typed payload. The parsers
 * deserialize replies into it and check code against ApiStatusCode.SUCCESS, while its own success
 * checks test for "0". The two type helpers recover a payload type from the generic superclass of
 * an object passed in.
 */
package com.priraro.app.base.api;

import android.text.TextUtils;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 功能：通用返回实体类
 */

/**
 * <p>
 * 返回数据基类
 * </p>
 *
 */

public class ApiResult<T> implements Serializable {
    public T data;
    public String code;
    public String msg;

    /**
     * Returns true only for code "0"; null and empty codes fail both checks.
     */
    public boolean apiSuccess(){
        return !TextUtils.isEmpty(code)&&isSuccess();
    }
    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Needs p's class to extend a parameterized class, otherwise the cast fails. For a subclass of
     * X<List<User>> it returns User; with two or more type arguments the first must itself be
     * parameterized or it throws IllegalStateException.
     */
    public <R> Type getSubType(R p) {
        Type superType = p.getClass().getGenericSuperclass();
        Type[] actualTypeArguments = ((ParameterizedType) superType).getActualTypeArguments();
        Type type = actualTypeArguments[0];
        if (actualTypeArguments.length > 1) {
            if (type instanceof ParameterizedType) {
                type = ((ParameterizedType) type).getActualTypeArguments()[0];
            } else {
                throw new IllegalStateException("没有填写泛型参数");
            }
        } else if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return type;
    }

    /**
     * Same as getSubType, except that with one type argument it is returned unwrapped, so
     * X<List<User>> gives List<User>.
     */
    public <R> Type getType(R p) {
        Type superType = p.getClass().getGenericSuperclass();
        Type[] actualTypeArguments = ((ParameterizedType) superType).getActualTypeArguments();
        Type type = actualTypeArguments[0];
        if (actualTypeArguments.length > 1) {
            if (type instanceof ParameterizedType) {
                type = ((ParameterizedType) type).getActualTypeArguments()[0];
            } else {
                throw new IllegalStateException("没有填写泛型参数");
            }
        }
        return type;
    }

    public boolean isSuccess() {
        return "0".equals(code);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "ApiResult{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + msg + '\'' +
                '}';
    }
}
