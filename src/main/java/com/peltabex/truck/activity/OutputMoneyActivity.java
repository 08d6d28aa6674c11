/*
 * Shows three withdrawal fragments in a pager with a matching radio tab group, plus a total money
 * label. Tabs and pages are kept in step both ways: checking a tab moves the pager, and selecting
 * a page checks the tab at the same child index of the group. The total arrives through onMoney
 * and is forwarded as the totalMoney extra when the output button opens the detail screen.
 */
package com.peltabex.truck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;
import com.peltabex.truck.adapter.MyFragmentPagerAdapter;
import com.peltabex.truck.base.BaseActivity;
import com.peltabex.truck.util.CommentUtil;

import java.util.ArrayList;
import java.util.List;

public class OutputMoneyActivity extends BaseActivity implements OutputMoneyFragment.OnTotalMoneyListener {

    TextView mTitleTv;
    RadioButton tabRb1;
    RadioButton tabRb2;
    RadioButton tabRb3;
    RadioGroup tabRg;
    ViewPager viewPager;
    TextView moneyTv;

    private List<Fragment> fragments;
    private MyFragmentPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_output_money);
        ButterKnife.inject(this);

        initView();
    }

    private void initView() {
        mTitleTv.setText("商户提现");
        fragments = new ArrayList<>();
        // Fragments are created with "0", "1" and "2" in that order, so pager position n matches
        // tab n and the tab group's child n.
        fragments.add(OutputMoneyFragment.getInstance("0"));
        fragments.add(OutputMoneyFragment.getInstance("1"));
        fragments.add(OutputMoneyFragment.getInstance("2"));
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps all three pages alive beside whichever one is current.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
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
                // Ids not listed here leave the pager unchanged.
                switch (checkedId) {
                    case R.id.tab_rb1:
                        viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.tab_rb2:
                        viewPager.setCurrentItem(1, false);
                        break;
                    case R.id.tab_rb3:
                        viewPager.setCurrentItem(2, false);
                        break;
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.output_tv:
                Intent intent = new Intent(OutputMoneyActivity.this, OutputMoneyDetailActivity.class);
                // Passes the label's current text, as last set by onMoney or by the layout.
                intent.putExtra("totalMoney", CommentUtil.getText(moneyTv));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onMoney(String money) {
        moneyTv.setText(money);
    }
}
