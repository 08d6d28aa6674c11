/*
 * Replaces SmartRefreshLayout (com.scwang.smartrefresh) with the support SwipeRefreshLayout:
 * pull down calls onRefresh; the end of the wrapped list (a ListView or RecyclerView, found
 * among its children) coming into view calls onLoadmore while load-more is enabled, once per
 * item count until the list leaves its end again.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private View list;
    /** Named in full: inside this class OnRefreshListener is SwipeRefreshLayout's. */
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadmore = true;
    /** Item count at the last onLoadmore; -1 once the list is away from its end. */
    private int loadedAt = -1;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        list = findList(this);
        if (list instanceof AbsListView) {
            ((AbsListView) list).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    atEnd(first + visible >= total, total);
                }
            });
        } else if (list instanceof RecyclerView) {
            ((RecyclerView) list).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    atEnd(!view.canScrollVertically(1), view.getAdapter() == null ? 0 : view.getAdapter().getItemCount());
                }
            });
        }
    }

    private static View findList(View v) {
        if (v instanceof AbsListView || v instanceof RecyclerView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findList(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void atEnd(boolean end, int count) {
        if (!end) {
            loadedAt = -1;
        } else if (count > 0 && count != loadedAt && enableLoadmore && loadmoreListener != null && !isRefreshing()) {
            loadedAt = count;
            loadmoreListener.onLoadmore(this);
        }
    }

    @Override
    public boolean canChildScrollUp() {
        return list != null ? list.canScrollVertically(-1) : super.canChildScrollUp();
    }

    /**
     * onRefresh is called as the pull ends (a touch, or a nested scroll of a RecyclerView), not
     * at the end of the spinner's animation, which runs only where views are drawn.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean was = isRefreshing();
        boolean handled = super.onTouchEvent(ev);
        pulled(was);
        return handled;
    }

    @Override
    public void onStopNestedScroll(View target) {
        boolean was = isRefreshing();
        super.onStopNestedScroll(target);
        pulled(was);
    }

    private void pulled(boolean was) {
        if (!was && isRefreshing() && refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    @Override
    public void finishRefresh() {
        setRefreshing(false);
    }

    /** Loading more shows no indicator here, so there is nothing to end. */
    @Override
    public void finishLoadmore() {
    }
}
