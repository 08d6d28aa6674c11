/*
 * Replaces RefreshLayout of SmartRefreshLayout (com.scwang.smartrefresh): what the listeners'
 * callers call on the layout that reports to them.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh();

    void finishLoadmore();
}
