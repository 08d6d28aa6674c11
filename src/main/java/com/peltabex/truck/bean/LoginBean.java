/*
 * Plain holder of has_reg and mra_-prefixed fields, all kept as Strings.
 */
package com.peltabex.truck.bean;

public class LoginBean {

    public String has_reg;
    public String mra_bh;
    public String mra_tel;
    public String mra_acct;
    public String mra_city;
    public String mra_img;
    public String mra_nc;

}
