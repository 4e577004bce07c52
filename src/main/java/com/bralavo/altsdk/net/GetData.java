package com.bralavo.altsdk.net;

/**
 * The server's answer: a code (0 is success), a message and the data.
 */
public class GetData<T> {
    int code;
    String message;
    T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
