/*
 * Shows one order's contact details, schedule and goods list from an OrderBean passed in the
 * intent under "orderBean". onCreate binds the views and reads the bean before calling initView,
 * which needs both.
 */
package com.peltabex.truck.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;
import com.peltabex.truck.adapter.OrderGoodsAdapter;
import com.peltabex.truck.base.BaseActivity;
import com.peltabex.truck.bean.OrderBean;
import com.peltabex.truck.util.ListViewHeight;

/**
 * 订单货物信息
 */
public class OrderGoodsActivity extends BaseActivity {

    TextView mTitleTv;
    TextView nameTv;
    TextView telTv;
    TextView timeTv;
    TextView addressTv;
    ListViewHeight listView;

    private OrderBean bean;
    private OrderGoodsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_goods);
        ButterKnife.inject(this);
        bean = (OrderBean) getIntent().getSerializableExtra("orderBean");
        initView();
    }

    private void initView() {
        mTitleTv.setText("订单详情");
        nameTv.setText(bean.name);
        telTv.setText(bean.tel);
        // Date and start time share one line, separated by a single space.
        timeTv.setText(bean.so_date + " " + bean.so_stime);
        addressTv.setText(bean.address);
        adapter = new OrderGoodsAdapter(OrderGoodsActivity.this);
        // The goods rows come from the bean's orderDetail list.
        adapter.setBeans(bean.orderDetail);
        listView.setAdapter(adapter);
    }

    public void onViewClicked(View view) {
        // Only the back row is wired here, and it closes the screen.
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
        }
    }
}
