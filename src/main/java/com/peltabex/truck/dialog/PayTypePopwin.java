/*
 * A bottom popup to pay an order: Alipay (type 1), WeChat (2) or the balance (3), which needs the
 * pay password typed in the popup. Pay hands type and password to OnPaySelectListener and closes.
 */
package com.peltabex.truck.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.peltabex.truck.R;
import com.peltabex.truck.util.CommentUtil;
import com.peltabex.truck.util.ToastUtil;

public class PayTypePopwin extends BottomPopWin {
    private OnPaySelectListener listener;

    public void setListener(OnPaySelectListener listener) {
        this.listener = listener;
    }

    public PayTypePopwin(Context context) {
        super(context, R.layout.popwindow_pay_type);
        View view = getContentView();
        final RadioGroup payRg = view.findViewById(R.id.pay_rg);
        final EditText passwordEt = view.findViewById(R.id.password_et);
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
    }

    public interface OnPaySelectListener {
        void onPay(int type, String password);
    }
}
