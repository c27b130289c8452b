package com.selveno.bdconnector.entity;

/**
 * The envelope every server reply comes in: {"code":..,"msg":..,"data":..}.
 * Code 200 is success; any other code is a failure whose msg says why (the callers pass code and
 * msg on to their listeners' error(int, String)). Many callers also treat a 200 with null data as
 * a failure when they need the data. The code is boxed because callers both compare it with
 * {@code == 200} and call {@code intValue()} on it.
 */
public class Result<T> {
    /**
     * Boxed and possibly null, so check for null before comparing or unboxing.
     */
    private Integer code;
    private String msg;
    /**
     * May be null even when the code is 200.
     */
    private T data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
