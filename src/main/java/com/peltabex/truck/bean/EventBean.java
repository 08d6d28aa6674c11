/*
 * Generic event pairing a type tag with a payload. CommentDialog posts one tagged exitApp. The
 * constructor leaves index at 0.
 */
package com.peltabex.truck.bean;

public class EventBean<T> {

    public String type;
    public T data;
    public int index;

    public EventBean(String type, T data) {
        this.type = type;
        this.data = data;
    }
}
