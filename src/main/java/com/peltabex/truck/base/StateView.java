package com.peltabex.truck.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

/**
 * 页面的加载中、空数据、加载失败状态，显示在内容控件的位置
 */
class StateView {
    private View content;
    private TextView stateTv;

    void onLoading(View view) {
        if (stateTv == null || content != view) {
            content = view;
            stateTv = new TextView(view.getContext());
            stateTv.setPadding(0, 60, 0, 60);
            stateTv.setGravity(android.view.Gravity.CENTER);
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.addView(stateTv, parent.indexOfChild(view) + 1, view.getLayoutParams());
        }
        show("加载中...", null);
    }

    /**
     * 1 显示内容，0 暂无数据，-1 加载失败，点击后发出 events 重新加载
     */
    void onComplete(int type, final Object... events) {
        if (content == null) {
            return;
        }
        if (type == 1) {
            content.setVisibility(View.VISIBLE);
            stateTv.setVisibility(View.GONE);
        } else if (type == 0) {
            show("暂无数据", null);
        } else {
            show("加载失败，点击重试", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (Object event : events) {
                        EventBus.getDefault().post(event);
                    }
                }
            });
        }
    }

    private void show(String text, View.OnClickListener listener) {
        content.setVisibility(View.GONE);
        stateTv.setVisibility(View.VISIBLE);
        stateTv.setText(text);
        stateTv.setOnClickListener(listener);
        stateTv.setClickable(listener != null);
    }
}
