/*
 * Hosts the main screen: a two-page ViewPager (the order fragment, then the info fragment) kept in
 * step with a two-button radio group. At startup it asks the server for app update information and
 * may offer a dialog to install or download a newer build. Back presses go through a two-second
 * confirm-to-exit window. The activity registers with EventBus in initView and unregisters in
 * onDestroy, receiving EventBean posts through its subscribe methods.
 */
package com.peltabex.truck.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;
import com.peltabex.truck.adapter.MyFragmentPagerAdapter;
import com.peltabex.truck.base.BaseActivity;
import com.peltabex.truck.bean.AppBean;
import com.peltabex.truck.bean.EventBean;
import com.peltabex.truck.dialog.CommentDialog;
import com.peltabex.truck.net.HttpClient;
import com.peltabex.truck.net.LoadImageUtils;
import com.peltabex.truck.net.NetResponse;
import com.peltabex.truck.net.ResultCallback;
import com.peltabex.truck.util.SaveUtils;
import com.peltabex.truck.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends BaseActivity {
    ViewPager viewPager;
    RadioButton tabOrder;
    RadioButton tabInfo;
    RadioGroup tabRg;
    TextView orderNum;
    private MyFragmentPagerAdapter adapter;
    private List<Fragment> list;
    /**
     * Time of the last back press that showed the exit toast; 0 means no press yet, so the first
     * press always shows the toast.
     */
    private long exitTime = 0;
    /**
     * Taken from the launching intent and passed on to the order fragment; it is null if the
     * intent has no such extra.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.inject(this);
        // The update request is only started here; its response arrives later through the
        // callback, after initView has run.
        upAppDate();
        initView();
    }

    private void initView() {
        // Registering here pairs with the unregister in onDestroy, so the subscribe methods
        // receive events for as long as the activity exists.
        EventBus.getDefault().register(this);
        id = getIntent().getStringExtra("id");
        list = new ArrayList<>();
        // The list order fixes the page index: the order fragment is page 0 and the info fragment
        // page 1, matching the tab switch below.
        list.add(MyOrderFragment.getInstance(id));
        list.add(new InfoFragment());
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // With only two pages, this limit keeps both fragments alive when the user switches
        // between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page index is used as the radio group's child index, so the tab buttons must
                // be the group's first children, in page order. Checking a button fires the group
                // listener below, which selects the same page again.
                viewPager.setCurrentItem(position, false);
                ((RadioButton) tabRg.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each tab id to its page with no scroll animation; any other id leaves the
                // pager where it is.
                switch (checkedId) {
                    case R.id.tab_order:
                        viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.tab_info:
                        viewPager.setCurrentItem(1, false);
                        break;
                }
            }
        });
    }

    private void upAppDate() {
        HttpClient.getInstance().post("https://api.freight-app.example/v1/ajax/updateapp", new ResultCallback<NetResponse<AppBean>>() {
            @Override
            public void onResponse(final NetResponse<AppBean> response) {
                super.onResponse(response);
                final AppBean appBean = response.data;
                boolean isDown = false;
                try {
                    // The server's version code and bean are saved before the comparison, so they
                    // are stored even when no dialog is shown.
                    SaveUtils.saveNewApp(appBean.versionCode);
                    SaveUtils.saveAppBean(appBean);
                    // The dialog appears only when the server version is higher than the installed
                    // one. For example, 12 against 11 shows it, while 11 against 11 does not.
                    if (appBean.versionCode > SaveUtils.getVersionCode(HomeActivity.this)) {
                        // A status of 1 sets isDown, which is passed to isNoCancel; any other
                        // status passes false.
                        if (appBean.status == 1) isDown = true;
                        new CommentDialog.Builder(HomeActivity.this, new CommentDialog.OnButtonClickListener() {
                            @Override
                            public void onSure() {
                                // install an already downloaded apk of the same version, otherwise download it
                                int versionCode = SaveUtils.getVersionCode(HomeActivity.this, SaveUtils.downLoadPath() + appBean.appName);
                                // A version of 0 or less from the file check never counts as a
                                // match, so the app is downloaded in that case.
                                if (versionCode > 0 && appBean.versionCode == versionCode) {
                                    SaveUtils.installAPK(HomeActivity.this, SaveUtils.downLoadPath() + appBean.appName);
                                } else {
                                    LoadImageUtils.downLoadApp(HomeActivity.this, appBean);
                                }
                            }
                        }).setTitleText(response.msg).setContentText(appBean.content).isNoCancel(isDown).build().show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled only by exit() and false is returned, so the default back handling never
        // runs for this key; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // First press at time t shows the toast and stores t. A second press at t+1500 ms is
        // within 2000 ms and finishes the activity. A press at t+2500 ms instead shows the toast
        // again and resets the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.showShortToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Subscribe
    public void onEventBus(EventBean<String> bean) {
        if (bean != null && bean.type.equals("emptyRefresh")) {

        } else if (bean != null && bean.type.equals("UmengRefrsh")) {

        }
    }

    @Subscribe
    public void payStatus(EventBean bean) {
        if (bean != null && bean.type.equals("payStatus")) {
            if (bean.data.equals("Success")) {
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the subscription made in initView, so EventBus no longer delivers events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
