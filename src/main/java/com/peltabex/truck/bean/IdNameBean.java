/*
 * An id with its name: a service category, or an order-status filter.
 */
package com.peltabex.truck.bean;

public class IdNameBean {

    public String id;
    public String name;

    public IdNameBean(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
