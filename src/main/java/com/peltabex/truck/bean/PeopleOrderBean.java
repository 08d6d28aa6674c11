/*
 * Serializable holder whose nested UserInfo and OfficalcopBean are also Serializable, as Java
 * serialization of the whole object requires.
 */
package com.peltabex.truck.bean;

import java.io.Serializable;

public class PeopleOrderBean implements Serializable {

    public String ordernums;
    public String ordermoney;
    public String mra_bh;
    public UserInfo userinfo;
    public OfficalcopBean officalcop;

}
