package com.yf.module_basetool.http;

/**
 * The envelope of every server answer: code 0 with the data, or another code with the reason.
 */
public class BaseResponse<T> {
    public static final int OK = 0;

    public int code;
    public String message;
    public T data;
}
