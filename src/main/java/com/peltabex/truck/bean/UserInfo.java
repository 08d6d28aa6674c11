/*
 * Serializable holder of mra_acct, mra_tel and mra_img, nested inside PeopleOrderBean.
 */
package com.peltabex.truck.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {

    public String mra_acct;
    public String mra_tel;
    public String mra_img;

}
