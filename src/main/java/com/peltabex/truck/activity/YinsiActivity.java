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

public class YinsiActivity extends BaseActivity {


    TextView mTitleTv;
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as XieyiUserActivity; only the title text and the asset path differ.
        setContentView(R.layout.activity_yinsi);
        ButterKnife.inject(this);

        mTitleTv.setText("隐私政策");

        webview.getSettings().setAllowFileAccess(true);
        webview.loadUrl("file:///android_asset/yinsi.html");
    }

    public void onViewClicked() {
        finish();
    }
}
