/*
 * Replaces OnLoadmoreListener of SmartRefreshLayout (com.scwang.smartrefresh): called when the
 * end of the list is reached.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {

    void onLoadmore(RefreshLayout refreshLayout);
}
