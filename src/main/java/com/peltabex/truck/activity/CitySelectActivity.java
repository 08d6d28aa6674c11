/*
 * Lets the user pick a province and then a city, and hands the chosen entry to the rest of the app
 * through EventBus. Both levels come from one server call, getCity, which posts a parent id and
 * replaces beans and the adapter's list with the areas returned. isProvince records whether an
 * item click means a province pick. Picking a province stores its id and loads its cities. Picking
 * an entry while isProvince is false posts it as a citySelect event and closes the screen.
 */
package com.peltabex.truck.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;
import com.peltabex.truck.adapter.CitySelectAdapter;
import com.peltabex.truck.base.BaseActivity;
import com.peltabex.truck.bean.CityJsonBean;
import com.peltabex.truck.bean.EventBean;
import com.peltabex.truck.net.HttpClient;
import com.peltabex.truck.net.NetResponse;
import com.peltabex.truck.net.ResultCallback;
import com.peltabex.truck.util.CommentUtil;
import com.peltabex.truck.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CitySelectActivity extends BaseActivity {
    TextView mTitleTv;
    ListView listView;
    TextView provinceTv;
    TextView cityTv;
    private CitySelectAdapter adapter;

    private List<CityJsonBean> beans;
    /**
     * True only between a province-label click and the next item pick; it decides what an item
     * click does.
     */
    private boolean isProvince;
    /**
     * Id of the chosen province, sent as the parent id when cities are requested; it stays unset
     * until a province is picked.
     */
    private String cityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("选择城市");

        isProvince = false;

        adapter = new CitySelectAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isProvince) {
                    provinceTv.setText(beans.get(position).name);
                    // The id is read before beans is cleared, since clearing empties the list that
                    // position indexes. The redraw that follows shows an empty list while the
                    // cities load.
                    cityId = beans.get(position).catid;
                    isProvince = false;
                    beans.clear();
                    adapter.setBeans(beans);
                    adapter.notifyDataSetChanged();
                    getCity(cityId);
                } else {
                    EventBus.getDefault().post(new EventBean<>("citySelect", beans.get(position)));
                    finish();
                }

            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.province_tv:
                // Set before the request, so the next item click is treated as a province pick.
                isProvince = true;
                getCity("0");
                break;
            case R.id.city_tv:
                if (CommentUtil.isEmpty(cityId)) {
                    ToastUtil.showShortToast("请先选择省份");
                } else {
                    getCity(cityId);
                }
                break;
        }
    }

    private void getCity(String cityId) {
        Map<String, String> map = new HashMap<>();
        map.put("cityid", cityId);
        HttpClient.getInstance().post("http://api.freight.example/v1/account/area", map, new ResultCallback<NetResponse<List<CityJsonBean>>>() {
            @Override
            public void onResponse(NetResponse<List<CityJsonBean>> response) {
                super.onResponse(response);
                // The response list becomes beans itself, so positions in the item-click listener
                // index this same list.
                beans = response.data;
                adapter.setBeans(beans);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastUtil.showShortToast(message);
            }
        });
    }
}
