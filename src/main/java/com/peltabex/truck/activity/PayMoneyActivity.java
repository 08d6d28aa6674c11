/*
 * Builds a payment QR code for a chosen two-level service category and an entered amount. initView
 * creates two category popups and loads the top level with pid "0"; picking a first-level entry
 * clears the second-level choice and fetches its children, and picking a child stores its id in
 * cid. Clicking save_tv runs getUrl, which checks cid and the amount before posting them, and a
 * returned url is drawn as a QR image in place of the save button.
 */
package com.peltabex.truck.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;
import com.peltabex.truck.base.BaseActivity;
import com.peltabex.truck.bean.CatBean;
import com.peltabex.truck.bean.ImageBean;
import com.peltabex.truck.dialog.CatPopWin;
import com.peltabex.truck.net.HttpClient;
import com.peltabex.truck.net.NetResponse;
import com.peltabex.truck.net.ResultCallback;
import com.peltabex.truck.util.CommentUtil;
import com.peltabex.truck.util.EdittextUtil;
import com.peltabex.truck.util.SaveUtils;
import com.peltabex.truck.util.ToastUtil;
import com.peltabex.truck.util.ZXingUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayMoneyActivity extends BaseActivity {

    TextView saveTv;
    ImageView image;
    LinearLayout imageLl;
    TextView mTitleTv;
    EditText moneyTv;
    TextView endType;
    TextView startType;

    /**
     * Popup holding the child categories of the current first-level choice; its list is replaced
     * whenever getType gets a reply for a non-"0" pid.
     */
    private CatPopWin secondPop;
    private CatPopWin firstPop;
    /**
     * Id of the chosen second-level category; it stays null or empty until a child is picked and
     * is cleared whenever the first level changes, so getUrl cannot send a child belonging to an
     * earlier parent.
     */
    private String cid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_money);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("拉新付款");
        EdittextUtil.setPricePoint(moneyTv);
        firstPop = new CatPopWin(this);
        firstPop.setListener(new CatPopWin.OnSelectListener() {
            @Override
            public void onSelect(CatBean bean) {
                // A new parent invalidates the old child: the label and cid are cleared before the
                // parent's children are requested, so the list under them is current.
                startType.setText(bean.name);

                endType.setText("");
                cid = "";
                getType(bean.cid);
            }
        });
        secondPop = new CatPopWin(this);
        secondPop.setListener(new CatPopWin.OnSelectListener() {
            @Override
            public void onSelect(CatBean bean) {
                endType.setText(bean.name);
                cid = bean.id;
            }
        });
        getType("0");
    }

    /**
     * Posts pid to the category endpoint and routes the result by pid: "0" fills the first-level
     * popup and any other value fills the second-level popup.
     */
    private void getType(String pid) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SaveUtils.userId());
        map.put("pid", pid);

        HttpClient.getInstance().post("https://service.example/v1/order/getCats", map, new ResultCallback<NetResponse<List<CatBean>>>() {
            @Override
            public void onResponse(NetResponse<List<CatBean>> response) {
                super.onResponse(response);
                if (pid.equals("0")) {
                    firstPop.setBeans(response.data);
                } else {
                    secondPop.setBeans(response.data);
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.start_type:
                firstPop.showPopWin(this);
                break;
            case R.id.end_type:
                // The child list depends on a parent, so the second picker opens only after the
                // first-level label has text.
                if (CommentUtil.isEmpty(startType)) {
                    ToastUtil.showShortToast("请先选择一级分类");
                    return;
                }
                secondPop.showPopWin(this);
                break;
            case R.id.save_tv:
                getUrl();
                break;
        }
    }

    /**
     * Requires both a second-level category and a money value, toasting the first one missing,
     * then requests the payment url for them.
     */
    private void getUrl() {
        if (CommentUtil.isEmpty(cid)) {
            ToastUtil.showShortToast("请选择服务分类");
            return;
        }
        if (CommentUtil.isEmpty(moneyTv)) {
            ToastUtil.showShortToast("请输入服务金额");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("userid", SaveUtils.userId());
        map.put("cid", cid);
        map.put("money", CommentUtil.getText(moneyTv));

        HttpClient.getInstance().post("https://service.example/v1/order/newCode", map, new ResultCallback<NetResponse<ImageBean>>() {
            @Override
            public void onResponse(NetResponse<ImageBean> response) {
                super.onResponse(response);
                // When a url comes back it is drawn as a 400 by 400 QR bitmap and the save button
                // is hidden; an empty url leaves the screen unchanged.
                if (!CommentUtil.isEmpty(response.data.url)) {
                    imageLl.setVisibility(View.VISIBLE);
                    image.setImageBitmap(ZXingUtils.createQRImage(response.data.url, 400, 400));
                    saveTv.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.showShortToast(msg);
            }
        });
    }
}
