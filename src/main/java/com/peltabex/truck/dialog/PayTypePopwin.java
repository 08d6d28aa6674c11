/*
 * A bottom popup to pay an order: Alipay (type 1), WeChat (2) or the balance (3), which needs the
 * pay password typed in the popup. Pay hands type and password to OnPaySelectListener and closes.
 */
package com.peltabex.truck.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.peltabex.truck.R;
import com.peltabex.truck.util.CommentUtil;
import com.peltabex.truck.util.ToastUtil;

public class PayTypePopwin extends PopupWindow {
    private OnPaySelectListener listener;

    public void setListener(OnPaySelectListener listener) {
        this.listener = listener;
    }

    public PayTypePopwin(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_pay_type, null);
        final RadioGroup payRg = view.findViewById(R.id.pay_rg);
        final EditText passwordEt = view.findViewById(R.id.password_et);
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        };
        view.setOnClickListener(closeListener);
        view.findViewById(R.id.cancel_bt).setOnClickListener(closeListener);
        view.findViewById(R.id.pay_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int type;
                switch (payRg.getCheckedRadioButtonId()) {
                    case R.id.weixin_rb:
                        type = 2;
                        break;
                    case R.id.yue_rb:
                        type = 3;
                        break;
                    default:
                        type = 1;
                }
                if (type == 3 && CommentUtil.isEmpty(passwordEt)) {
                    ToastUtil.showShortToast("请输入支付密码");
                    return;
                }
                dismiss();
                if (listener != null) {
                    listener.onPay(type, CommentUtil.getText(passwordEt));
                }
            }
        });

        this.setTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void showPopWin(Activity activity) {
        if (null != activity) {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public interface OnPaySelectListener {
        void onPay(int type, String password);
    }
}
