/*
 * A bottom popup with the status filters of the order statistics; ids are the server's "sta"
 * ("0" all, "1" unfinished, "2" finished). A tapped row goes to OnSelectListener and closes the
 * popup.
 */
package com.peltabex.truck.dialog;

import android.content.Context;

import com.peltabex.truck.bean.IdNameBean;

import java.util.Arrays;

public class SelectMoneyTypePopWin extends ListPopWin<IdNameBean> {
    private OnSelectListener listener;

    public SelectMoneyTypePopWin(Context context) {
        super(context, Arrays.asList(new IdNameBean("0", "全部"),
                new IdNameBean("1", "未完成"), new IdNameBean("2", "已完成")));
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    String label(IdNameBean bean) {
        return bean.name;
    }

    @Override
    void onSelect(IdNameBean bean) {
        if (listener != null) {
            listener.onSelect(bean);
        }
    }

    public interface OnSelectListener {
        void onSelect(IdNameBean bean);
    }
}
