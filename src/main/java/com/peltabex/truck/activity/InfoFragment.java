/*
 * Shows the signed-in user's account screen: rating, shop name and logo, today's and total order
 * counts, balance and an open/paused switch. It also routes taps to other screens or to account
 * actions. onCreateView injects the views, then initView registers with EventBus, reads whether
 * notifications are allowed and sets up pull-to-refresh. info() fetches the account data and fills
 * the widgets; it runs again on refresh, after the storage permission check, and on payStatus or
 * refresh events. onDestroyView drops pending refresh callbacks, clears the view fields and
 * unregisters, and the network callbacks return early once the fields are null.
 */
package com.peltabex.truck.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;
import com.peltabex.truck.base.BaseFragment;
import com.peltabex.truck.base.MyApplication;
import com.peltabex.truck.bean.EventBean;
import com.peltabex.truck.bean.InfoBean;
import com.peltabex.truck.dialog.CommentDialog;
import com.peltabex.truck.net.HttpClient;
import com.peltabex.truck.net.LoadImageUtils;
import com.peltabex.truck.net.NetResponse;
import com.peltabex.truck.net.ResultCallback;
import com.peltabex.truck.umeng.NotifyManagerUtils;
import com.peltabex.truck.util.CommentUtil;
import com.peltabex.truck.util.LogUtil;
import com.peltabex.truck.util.PermissionListener;
import com.peltabex.truck.util.SaveUtils;
import com.peltabex.truck.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//user相关界面
public class InfoFragment extends BaseFragment {

    ImageView loginImg;
    TextView nameTv;
    TextView pingjiaTv;
    TextView paidanNumber;
    TextView leijiNumber;
    ImageView switchView;
    TextView yueNumber;
    SwipeRefreshLayout refreshLayout;
    TextView shopName;
    //是否营业
    private boolean isCheck;
    /**
     * Holds the latest reply from info() and stays null until the first one arrives, which is why
     * the phone action checks it before reading tel.
     */
    private InfoBean infoBean;
    private NotificationManagerCompat notification;
    //检查是否打开通知权限
    private boolean isEnabled;
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, null);
        // Injection must come before initView, because initView reads refreshLayout.
        ButterKnife.inject(this, view);
        initView();
        LogUtil.showLog(SaveUtils.getString("deviceToken"));
        // The data load runs both when the listener's onCheck fires and directly below, so the
        // screen fills without waiting for the check. When notifications are off, the tip dialog
        // is shown before that load.
        CommentUtil.checkPermission(getActivity(), new PermissionListener() {
            @Override
            public void onCheck() {
                if (!isEnabled){
                    toTipDialog();
                }
                info();
            }
        }, CommentUtil.WRITE_EXTERNAL_STORAGE);
        info();
        return view;
    }

    /**
     * Pressing the sure button opens this app's notification settings through NotifyManagerUtils.
     */
    private void toTipDialog() {
        new CommentDialog.Builder(getActivity(), new CommentDialog.OnButtonClickListener() {
            @Override
            public void onSure() {
                NotifyManagerUtils.openNotificationSettingsForApp(getContext());
            }
        }).setTitleText("推送提示").setContentText("请设置允许app通知推送，未设置允许可能收不到订单推送。")
                .setCancelText("取消").setSureText("去设置")
                .build().show();
    }

    private void initView() {
        // This registration is balanced by the unregister in onDestroyView. Without it, a second
        // registration on the next view creation would make EventBus throw.
        EventBus.getDefault().register(this);
        notification = NotificationManagerCompat.from(MyApplication.getAppContext());
        isEnabled = notification.areNotificationsEnabled();
        // Pull-to-refresh waits 1000 ms, then hides the spinner right after issuing the request
        // rather than when the reply arrives.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        info();
                        refreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });
        isCheck = false;
    }

    /**
     * Sends the wanted state, "1" for open and "0" for paused, and changes the icon and isCheck
     * only on a successful reply, so the switch follows the server. Example: isCheck is true, a
     * tap sends "0", and the reply sets un_select and isCheck to false.
     */
    private void onLine(final String online) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SaveUtils.userId());
        map.put("online", online);
        HttpClient.getInstance().post("http://api.example/v1/account/online", map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                // The reply may arrive after the view was destroyed and reset nulled the fields;
                // returning here avoids touching them.
                if (switchView == null) {
                    return;
                }
                if (online.equals("0")) {
                    switchView.setImageResource(R.drawable.un_select);
                    isCheck = false;
                    ToastUtil.showShortToast("已修改为暂停接单");
                }else {
                    switchView.setImageResource(R.drawable.select);
                    isCheck = true;
                    ToastUtil.showShortToast("已修改为营业中");
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastUtil.showShortToast(message);
            }
        });
    }

    /**
     * Loads the account data for the saved user id and fills the widgets. Shop name, logo, name
     * and switch are set only when shopinfo is present; otherwise they keep their last values.
     */
    private void info() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SaveUtils.userId());
        HttpClient.getInstance().post("http://api.example/v2/account/info", map, new ResultCallback<NetResponse<InfoBean>>() {
            @Override
            public void onResponse(NetResponse<InfoBean> response) {
                super.onResponse(response);
                if (refreshLayout == null) {
                    return;
                }
                infoBean = response.data;
                pingjiaTv.setText("好评率 " + infoBean.rate);
                if (infoBean.shopinfo != null) {
                    shopName.setText("所属门店："+infoBean.shopinfo.shopname);
                }
                paidanNumber.setText(infoBean.todayOrderNum);
                leijiNumber.setText(infoBean.orderNum);
                yueNumber.setText("￥ " + infoBean.fund);
                if (infoBean.shopinfo != null) {
                    LoadImageUtils.loadCircleImage(getActivity(), infoBean.shopinfo.logo, loginImg);
                    nameTv.setText(infoBean.shopinfo.name);
                    //1营业，0为停业
                    if (infoBean.shopinfo.online == 1) {
                        isCheck = true;
                        switchView.setImageResource(R.drawable.select);
                    } else {
                        isCheck = false;
                        switchView.setImageResource(R.drawable.un_select);
                    }
                }
            }
        });
    }

    @Subscribe
    public void payStatus(EventBean bean) {
        // Both a successful payment and a successful refresh event reload the data, so the balance
        // shown here catches up after a payment.
        if(bean!=null&&bean.type.equals("payStatus")){
            if(bean.data.equals("Success")){
                info();
            }
        }else if(bean!=null&&bean.type.equals("refresh")){
            if(bean.data.equals("Success")){
                info();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending refresh runnables are removed before reset, so none of them runs against a null
        // refreshLayout.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles every view wired by the injector, choosing the action from the clicked view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_money_ll:
                CommentUtil.goActivity(getActivity(),PayMoneyActivity.class);
                break;
            case R.id.order_line_ll:
                CommentUtil.goActivity(getActivity(),OrderNumberActivity.class);
                break;
            case R.id.people_line_ll:
                CommentUtil.goActivity(getActivity(),PeopleLineActivity.class);
                break;
            case R.id.yingye_ll:
                // Sends the opposite of the current state: open becomes "0" and paused becomes
                // "1".
                if (isCheck) {
                    onLine("0");
                } else {
                    onLine("1");
                }
                break;
            case R.id.right_ll:
                CommentUtil.goActivity(getActivity(), AccountSettingActivity.class);
                break;
            case R.id.money_output_tv:
                CommentUtil.goActivity(getActivity(), OutputMoneyActivity.class);
                break;
            case R.id.money_set_tv:
                CommentUtil.goActivity(getActivity(), MyMoneyActivity.class);
                break;
            case R.id.people_set_ll:
                CommentUtil.goActivity(getActivity(), PeopleSettingActivity.class);
                break;
            case R.id.phone_ll:
                // The call dialog appears only after the phone permission check. It dials the
                // account's tel, or the fixed fallback number when infoBean is not loaded yet or
                // tel is empty.
                CommentUtil.checkPermission(getActivity(), new PermissionListener() {
                    @Override
                    public void onCheck() {
                        new CommentDialog.Builder(getActivity(), new CommentDialog.OnButtonClickListener() {
                            @Override
                            public void onSure() {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + (infoBean == null || CommentUtil.isEmpty(infoBean.tel) ? "4000000000" : infoBean.tel)));
                                startActivity(intent);
                            }
                        }).setTitleText("提示").setCancelText("取消")
                                .setContentText("是否拨打客服电话？").setSureText("呼叫")
                                .build().show();
                    }
                }, CommentUtil.CALL_PHONE);
                break;
            case R.id.login_tv:
                exit();
                break;
            case R.id.login_img:
                CommentUtil.checkPermission(getActivity(), new PermissionListener() {
                    @Override
                    public void onCheck() {
                        // Request code 17 ties the picker's result to the check in
                        // onActivityResult.
                        MultiImageSelector.create().single().start(InfoFragment.this, 17);
                    }
                }, CommentUtil.CAMERA);
                break;
        }
    }

    /**
     * Shows a progress dialog and asks the server to log out. On success it clears the saved
     * login, opens LoginActivity and finishes the host activity; onFinish closes the progress
     * dialog.
     */
    private void exit() {
        showDialog("正在退出");
        Map<String, String> map = new HashMap<>();
        map.put("userid", SaveUtils.userId());
        HttpClient.getInstance().post("http://api.example/v1/info/logout", map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                SaveUtils.exitLogin();
                CommentUtil.goActivity(getActivity(), LoginActivity.class);
                getActivity().finish();
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastUtil.showShortToast(message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeDialog();
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 17 with returned data is handled. Each selected path is shown as the
        // avatar at once and then uploaded, before the server confirms it.
        if (requestCode == 17 && data != null) {
            ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
            for (String path : mSelectPath) {
                LoadImageUtils.loadCircleImage(getActivity(), path, loginImg);
                upLoadUserImg(path);
            }
        }
    }

    /**
     * Uploads the file at path to the avatar endpoint and toasts either the server's message or
     * the error text; the avatar already on screen is left as is either way.
     */
    private void upLoadUserImg(String path) {
        Map<String, String> map = new HashMap<>();
        map.put("file", path);
        HttpClient.getInstance().upImage("http://api.example/v1/account/avatar", map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showShortToast(response.msg);
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastUtil.showShortToast(message);
            }
        });
    }
}
