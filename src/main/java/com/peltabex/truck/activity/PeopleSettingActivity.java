/*
 * Lets a user fill in and submit a business profile: real name, ID card number, phone, store code,
 * one service type and a set of service areas, the last two picked from two four-column grids. On
 * start a helper checks location permission, and its callback asks for a single location fix. The
 * located city is looked up on the server to fill the area grid, and then the saved profile is
 * loaded to fill the fields and preselect types and areas. A city chosen on another screen arrives
 * as an EventBus event that stores it in the saved login and reloads the area grid. cityMap is the
 * shared set of selected area ids, cleared whenever the area grid or profile reloads and handed to
 * the area adapter.
 */
package com.peltabex.truck.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.peltabex.truck.R;
import com.peltabex.truck.adapter.ServerAddressAdapter;
import com.peltabex.truck.adapter.ServerTypeAdapter;
import com.peltabex.truck.base.BaseActivity;
import com.peltabex.truck.bean.CityJsonBean;
import com.peltabex.truck.bean.EventBean;
import com.peltabex.truck.bean.InfoBean;
import com.peltabex.truck.bean.LoginBean;
import com.peltabex.truck.net.HttpClient;
import com.peltabex.truck.net.NetResponse;
import com.peltabex.truck.net.ResultCallback;
import com.peltabex.truck.util.CommentUtil;
import com.peltabex.truck.util.LogUtil;
import com.peltabex.truck.util.PermissionListener;
import com.peltabex.truck.util.RecyclerViewSpacesItemDecoration;
import com.peltabex.truck.util.SaveUtils;
import com.peltabex.truck.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PeopleSettingActivity extends BaseActivity implements BDLocationListener {

    TextView mTitleTv;
    EditText nameEt;
    EditText cardEt;
    EditText phoneEt;
    RecyclerView fuwuGrid;
    RecyclerView addressGrid;
    TextView cityTv;
    EditText shopId;
    TextView mRightTv;
    private ServerAddressAdapter addressAdapter;
    private ServerTypeAdapter typeAdapter;
    private LocationClient mLocClient;
    /**
     * Read from the "exit" intent extra. When it is true, the right-hand title shows a logout
     * action that leads to exit().
     */
    private boolean exit;
    private InfoBean infoBean;
    /**
     * Selected service area ids, each stored as both key and value. The area adapter is given this
     * map, and save() reads the selection back through addressAdapter.getMap().
     */
    private Map<String, String> cityMap;
    private CityJsonBean cityBean;
    /**
     * On message code 1 it loads the profile and shows the city name, but only when cityBean has
     * been set. Other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (cityBean != null) {
                        setInfo(cityBean.catid);
                        cityTv.setText(cityBean.name);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_setting);
        ButterKnife.inject(this);
        exit = getIntent().getBooleanExtra("exit", false);
        initView();
        // The location fix starts only from the permission callback, and the first area and
        // profile loads follow from that fix.
        CommentUtil.checkPermission(this, new PermissionListener() {
            @Override
            public void onCheck() {
                getCity();
            }
        }, CommentUtil.LOCATION);
    }

    private void setInfo(String city) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SaveUtils.userId());
        HttpClient.getInstance().post("http://api.freightapp.example/v1/account/set", map, new ResultCallback<NetResponse<InfoBean>>() {
            @Override
            public void onResponse(NetResponse<InfoBean> response) {
                super.onResponse(response);
                // Clearing before refilling means the preselected areas are exactly the ids in
                // this profile response, with none left from an earlier load.
                cityMap.clear();
                infoBean = response.data;
                if (infoBean.shopinfo != null) {
                    nameEt.setText(infoBean.shopinfo.name);
                    cardEt.setText(infoBean.shopinfo.idcard);
                    // A blank saved phone falls back to the phone in the stored login, and so does
                    // a response with no shopinfo.
                    if (!CommentUtil.isEmpty(infoBean.shopinfo.tel)) {
                        phoneEt.setText(infoBean.shopinfo.tel);
                    } else {
                        phoneEt.setText(SaveUtils.getLogin().mra_tel);
                    }
                    if (!CommentUtil.isEmpty(infoBean.shopinfo.code)) {
                        shopId.setText(infoBean.shopinfo.code);
                    }
                    // Each saved area id goes in as both key and value, so a repeated id ends up
                    // as one selection.
                    if (infoBean.shopinfo.cityids != null) {
                        for (int i = 0; i < infoBean.shopinfo.cityids.length; i++) {
                            cityMap.put(infoBean.shopinfo.cityids[i], infoBean.shopinfo.cityids[i]);
                        }
                    }
                    // Only the first saved service type is preselected. Any further entries in
                    // cids are ignored.
                    if (infoBean.shopinfo.cids != null && infoBean.shopinfo.cids.length > 0) {
                        typeAdapter.setCids(infoBean.shopinfo.cids[0]);
                    }
                } else {
                    phoneEt.setText(SaveUtils.getLogin().mra_tel);
                }
                // The type list is set even when shopinfo is null, so a user with no saved profile
                // still sees the choices.
                typeAdapter.setList(infoBean.catLists);
                typeAdapter.notifyDataSetChanged();
                addressAdapter.setMap(cityMap);
                addressAdapter.notifyDataSetChanged();
            }
        });

    }

    private void getCity() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(this);//注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        // Address output is turned on because onReceiveLocation reads the city name from the fix.
        // A scan span of 0 asks the location client for a single fix rather than repeated updates.
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        option.setScanSpan(0);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    private void initView() {
        EventBus.getDefault().register(this);
        mTitleTv.setText("业务设置");
        addressAdapter = new ServerAddressAdapter(this);
        GridLayoutManager addressManager = new GridLayoutManager(this, 4);
        addressGrid.setLayoutManager(addressManager);
        // The same spacing map goes to both grids' decorations, so the type and area grids get
        // equal right and bottom gaps.
        Map<String, Integer> map = new HashMap<>();
        map.put("right_decoration", getResources().getDimensionPixelSize(R.dimen.x5));
        map.put("bottom_decoration", getResources().getDimensionPixelSize(R.dimen.x5));
        addressGrid.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        addressGrid.setAdapter(addressAdapter);

        typeAdapter = new ServerTypeAdapter(this);
        GridLayoutManager typeManager = new GridLayoutManager(this, 4);
        fuwuGrid.setLayoutManager(typeManager);
        fuwuGrid.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        fuwuGrid.setAdapter(typeAdapter);
        // cityMap has to exist before any network callback clears it. initView runs before the
        // permission check that starts the location request, so it is in place in time.
        cityMap = new HashMap<>();
        if (exit) {
            mRightTv.setText("退出");
            mRightTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler for the four clickable views bound in the injector, told apart by view id. Any
     * other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.city_tv:
                CommentUtil.goActivity(this, CitySelectActivity.class);
                break;
            case R.id.sure_tv:
                save();
                break;
            case R.id.m_right_ll:
                exit();
                break;
        }
    }

    private void exit() {
        // The progress dialog opened here is closed in onFinish. On success the stored login is
        // cleared and the login screen opens before this one finishes; on error only the server
        // message is shown.
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userid", SaveUtils.userId());
        HttpClient.getInstance().post("http://api.freightapp.example/v1/info/logout", map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                SaveUtils.exitLogin();
                CommentUtil.goActivity(PeopleSettingActivity.this, LoginActivity.class);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.showShortToast(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeDialog();
            }
        });
    }

    /**
     * Reloads the area grid for the chosen city id. cityMap is cleared first so selections from
     * the previous city do not carry over.
     */
    private void area(String catid) {
        Map<String, String> map = new HashMap<>();
        map.put("cityid", catid);
        HttpClient.getInstance().post("http://api.freightapp.example/v1/account/area", map, new ResultCallback<NetResponse<List<CityJsonBean>>>() {
            @Override
            public void onResponse(NetResponse<List<CityJsonBean>> response) {
                super.onResponse(response);
                cityMap.clear();
                addressAdapter.setList(response.data);
                addressAdapter.setMap(cityMap);
                addressAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.showShortToast(msg);
            }
        });
    }

    private void save() {
        // The checks run in order and stop at the first failure with a toast: name, ID card, a
        // phone of exactly 11 characters, store code, a chosen service type, then at least one
        // area.
        if (CommentUtil.isEmpty(nameEt)) {
            ToastUtil.showShortToast("请输入真实姓名");
            return;
        }
        if (CommentUtil.isEmpty(cardEt)) {
            ToastUtil.showShortToast("请输入身份证号");
            return;
        }
        if (CommentUtil.isEmpty(phoneEt) || CommentUtil.getText(phoneEt).length() != 11) {
            ToastUtil.showShortToast("请输入正确手机号");
            return;
        }
        if (TextUtils.isEmpty(CommentUtil.getText(shopId))) {
            ToastUtil.showShortToast("请输入所属门店编号");
            return;
        }
        String type = typeAdapter.getCids();
        if (CommentUtil.isEmpty(type)) {
            ToastUtil.showShortToast("请选择服务类型");
            return;
        }
        String address = "";
        // Example: selected ids 12 and 34 build "12,34," and the substring below cuts the trailing
        // comma to give "12,34". HashMap iteration decides the order. An empty selection leaves
        // address empty and is rejected before the substring runs.
        for (Map.Entry<String, String> entry : addressAdapter.getMap().entrySet()) {
            address += entry.getKey() + ",";
        }
        if (CommentUtil.isEmpty(address)) {
            ToastUtil.showShortToast("请选择服务区域");
            return;
        }
        address = address.substring(0, address.length() - 1);
        Map<String, String> map = new HashMap<>();
        map.put("userid", SaveUtils.userId());
        map.put("name", CommentUtil.getText(nameEt));
        map.put("idcard", CommentUtil.getText(cardEt));
        map.put("tel", CommentUtil.getText(phoneEt));
        map.put("cids", type);
        map.put("cityids", address);
        map.put("code", CommentUtil.getText(shopId));
        HttpClient.getInstance().post("http://api.freightapp.example/v2/account/save", map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showShortToast(response.msg);
                // A has_reg value of "0" sends the user on to the home screen. Any other value
                // posts a "refresh" event and closes this screen.
                if (!SaveUtils.getLogin().has_reg.equals("0")) {
                    EventBus.getDefault().post(new EventBean<>("refresh", "Success"));
                    finish();
                } else {
                    CommentUtil.goActivity(PeopleSettingActivity.this, HomeActivity.class);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.showShortToast(msg);
            }
        });
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        // Only GPS and network fixes are treated as carrying a usable city. Any other result type
        // shows a toast and loads the profile without area data.
        if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
            LogUtil.showLog(location.getLocType() + location.getCity());
            String city = location.getCity();
            cityTv.setText(city);
            Map<String, String> map = new HashMap<>();
            map.put("name", city);
            HttpClient.getInstance().post("http://api.freightapp.example/v1/account/citys", map, new ResultCallback<NetResponse<List<CityJsonBean>>>() {
                @Override
                public void onResponse(NetResponse<List<CityJsonBean>> response) {
                    super.onResponse(response);
                    // The located city's area list replaces the grid and clears its selections.
                    // onFinish then calls setInfo, whose response refills cityMap with the saved
                    // area ids.
                    cityMap.clear();
                    addressAdapter.setList(response.data);
                    addressAdapter.setMap(cityMap);
                    addressAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // A failed city lookup still reaches onFinish, so the profile is loaded even
                    // without an area list.
                    ToastUtil.showShortToast("获取定位失败，请选择省市");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    setInfo("");
                }
            });
        } else {
            ToastUtil.showShortToast("获取定位失败，请选择省市");
            setInfo("");
        }
    }

    @Subscribe
    public void onEventBus(EventBean<CityJsonBean> bean) {
        if (bean != null) {
            if (bean.type.equals("citySelect")) {
                // The chosen city's catid is written into the stored login as mra_city and saved
                // before the area grid reloads for that city.
                LoginBean loginBean = SaveUtils.getLogin();
                loginBean.mra_city = bean.data.catid;
                SaveUtils.saveLogin(loginBean);
                cityTv.setText(bean.data.name);
                area(bean.data.catid);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }
}
