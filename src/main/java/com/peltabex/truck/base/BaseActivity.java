package com.peltabex.truck.base;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.peltabex.truck.bean.EventBean;
import com.peltabex.truck.util.PermissionListener;

import org.greenrobot.eventbus.Subscribe;

public class BaseActivity extends FragmentActivity {
    private final StateView stateView = new StateView();
    private ProgressDialog dialog;
    /** CommentUtil.checkPermission 申请权限时的监听，用户允许后回调 */
    public PermissionListener permissionListener;

    public void onLoading(View view) {
        stateView.onLoading(view);
    }

    public void onComplete(int type) {
        stateView.onComplete(type, "emptyRefresh");
    }

    public void showDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage("请稍候...");
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    public void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionListener != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionListener.onCheck();
        }
        permissionListener = null;
    }

    /** 不可取消的弹窗按返回键时退出app */
    @Subscribe
    public void onExitApp(EventBean bean) {
        if (bean != null && "exitApp".equals(bean.type)) {
            finish();
        }
    }
}
