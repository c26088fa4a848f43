/*
 * Gson fills these private fields by reflection, since there are no setters; a reply that omits
 * status reads as 0, the success value, and a missing data as null.
 */
package com.dtk.lib_base.entity;

/**
 * The envelope of every API reply: a status (0 = success), a message and the payload.
 */
public class BaseResult<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
