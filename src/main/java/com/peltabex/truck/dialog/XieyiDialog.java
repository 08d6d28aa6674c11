/*
 * The agreement dialog of the first start. Its links ask for the user agreement ("xieyi") and the
 * privacy policy ("yinsi"); agree and disagree go out as EventBean "agreeType". Agreeing is saved
 * as "xieyi" = "1", so later starts skip the dialog. Only a choice closes it.
 */
package com.peltabex.truck.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.peltabex.truck.R;
import com.peltabex.truck.bean.EventBean;
import com.peltabex.truck.util.SaveUtils;

import org.greenrobot.eventbus.EventBus;

public class XieyiDialog extends Dialog {

    public XieyiDialog(Context context) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_xieyi, null);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.xieyi_tv:
                        EventBus.getDefault().post(new EventBean<>("xieyi", "xieyi"));
                        break;
                    case R.id.yinsi_tv:
                        EventBus.getDefault().post(new EventBean<>("yinsi", "yinsi"));
                        break;
                    case R.id.agree_tv:
                        SaveUtils.saveString("xieyi", "1");
                        dismiss();
                        EventBus.getDefault().post(new EventBean<>("agreeType", "agree"));
                        break;
                    case R.id.disagree_tv:
                        dismiss();
                        EventBus.getDefault().post(new EventBean<>("agreeType", "disagree"));
                        break;
                }
            }
        };
        view.findViewById(R.id.xieyi_tv).setOnClickListener(listener);
        view.findViewById(R.id.yinsi_tv).setOnClickListener(listener);
        view.findViewById(R.id.agree_tv).setOnClickListener(listener);
        view.findViewById(R.id.disagree_tv).setOnClickListener(listener);
        this.setCancelable(false);
        this.setContentView(view);
    }
}
