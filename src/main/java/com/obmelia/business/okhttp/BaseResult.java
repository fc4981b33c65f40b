package com.obmelia.business.okhttp;

/**
 * The server's reply envelope: code 0 means success, retMsg the server's message, dataObject the
 * payload.
 */
public class BaseResult<T> {
    public int code;
    public String retMsg;
    public T dataObject;
}
