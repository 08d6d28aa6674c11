/*
 * A bottom popup listing the withdrawal accounts (account name and number); a tapped row goes to
 * OnBankSelectListener and closes the popup.
 */
package com.peltabex.truck.dialog;

import android.content.Context;

import com.peltabex.truck.bean.BankBean;

import java.util.List;

public class SelectBankPopWin extends ListPopWin<BankBean> {
    private OnBankSelectListener listener;

    public SelectBankPopWin(Context context) {
        super(context, null);
    }

    public void setListener(OnBankSelectListener listener) {
        this.listener = listener;
    }

    public void setBankBeans(List<BankBean> bankBeans) {
        setBeans(bankBeans);
    }

    @Override
    String label(BankBean bean) {
        return bean.mbs_cat + "  " + bean.mbs_cbr;
    }

    @Override
    void onSelect(BankBean bean) {
        if (listener != null) {
            listener.onSelect(bean);
        }
    }

    public interface OnBankSelectListener {
        void onSelect(BankBean bean);
    }
}
