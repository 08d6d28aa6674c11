/*
 * Aggregates a ShopInfoBean, several strings, catLists of IdNameBean and cityLists of
 * CityJsonBean.
 */
package com.peltabex.truck.bean;

import java.util.List;

public class InfoBean {

    public ShopInfoBean shopinfo;
    public String tel;
    public String fund;
    public String rate;
    public String orderNum;
    public String todayOrderNum;
    public List<IdNameBean> catLists;
    public List<CityJsonBean> cityLists;

}
