/*
 * Generic envelope parsed from every response, with data typed by T. A field absent from the
 * response keeps its Java default: succed false, code 0, message and data null.
 */
package com.renletix.aixuebenstu.http;

/**
 * 接口返回的统一外层：是否成功、提示信息、错误码和数据。fastjson 按属性名填充，
 * 所以保留无参构造和全部 getter/setter。
 */
public class BaseResult<T> {
    private boolean succed;
    private String message;
    private int code;
    private T data;

    public BaseResult() {
    }

    public boolean isSucced() {
        return succed;
    }

    public void setSucced(boolean succed) {
        this.succed = succed;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
