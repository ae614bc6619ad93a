package com.dalvavia.loveing.request.bean;

/**
 * Reply envelope of every APIService call: a status code, its message and the payload.
 */
public class AResult<T> {

    /**
     * Callers compare this with AUMSManager.SUCCESS. Gson fills these fields by name, since there
     * are no setters.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
