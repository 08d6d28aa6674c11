/*
 * Holds user profile strings. sex is kept as a String, and unionid also appears in WxLoginBean.
 */
package com.peltabex.truck.bean;

public class WxUserInfoBean {

    public String openid;
    public String nickname;
    public String sex;
    public String city;
    public String province;
    public String country;
    public String headimgurl;
    public String unionid;
}
