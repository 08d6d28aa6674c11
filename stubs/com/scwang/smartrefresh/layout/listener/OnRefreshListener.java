/*
 * Replaces OnRefreshListener of SmartRefreshLayout (com.scwang.smartrefresh): called on pull down.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
