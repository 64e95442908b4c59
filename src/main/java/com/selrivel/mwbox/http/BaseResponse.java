/*
 * Gson fills these fields from the server's JSON envelope, and HttpSubscriber checks code against
 * OK.
 */
package com.selrivel.mwbox.http;

/**
 * The server's answer: code 200 carries data, any other code an error message.
 */
public class BaseResponse<T> {
    public static final int OK = 200;
    public int code;
    public String msg;
    public T data;
}
