/*
 * Serializable holder of money and nums strings, embedded in PeopleOrderBean.
 */
package com.peltabex.truck.bean;

import java.io.Serializable;

public class OfficalcopBean implements Serializable{

    public String money;
    public String nums;

}
