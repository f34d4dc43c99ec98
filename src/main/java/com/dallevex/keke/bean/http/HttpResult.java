package com.dallevex.keke.bean.http;

/**
 * Envelope of every server reply: a result code (0 or 200 on success), a message and the payload.
 */
public class HttpResult<T> {
    public int code;
    public String message;
    public T data;
}
