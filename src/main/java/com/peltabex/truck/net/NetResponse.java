/*
 * The server's answer: code 1 is success, msg its message, data the payload.
 */
package com.peltabex.truck.net;

public class NetResponse<T> {

    public int code;
    public String msg;
    public T data;
}
