/*
 * Screen that shows a fixed title and loads a bundled HTML asset into a WebView. Tapping the back
 * layout, wired by the view injector, calls onViewClicked to finish the activity.
 */
package com.peltabex.truck.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;
import com.peltabex.truck.base.BaseActivity;

public class XieyiUserActivity extends BaseActivity {


    TextView mTitleTv;
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the same layout as YinsiActivity, so that layout must provide m_title_tv, webview
        // and m_back_ll.
        setContentView(R.layout.activity_yinsi);
        ButterKnife.inject(this);

        mTitleTv.setText("用户协议");

        webview.getSettings().setAllowFileAccess(true);
        webview.loadUrl("file:///android_asset/xieyi.html");
    }

    public void onViewClicked() {
        finish();
    }
}
