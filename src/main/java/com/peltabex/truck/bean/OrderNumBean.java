/*
 * Holds two integer counters, prepay and preservice, which default to 0.
 */
package com.peltabex.truck.bean;

public class OrderNumBean {

    public int prepay;
    public int preservice;
}
