/*
 * Generic page wrapper with the total count, per_page, the current and last page numbers, and the
 * data list for this page.
 */
package com.peltabex.truck.bean;

import java.util.List;

public class PageBean<T> {

    public int total;
    public int per_page;
    public int current_page;
    public int last_page;
    public List<T> data;

}
