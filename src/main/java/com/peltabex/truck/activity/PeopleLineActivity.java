/*
 * Shows the customer-relations menu and opens the chosen sub-screen. onCreate sets the title after
 * injection, and onViewClicked maps each tapped view id to finishing the screen or starting
 * another activity.
 */
package com.peltabex.truck.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;
import com.peltabex.truck.base.BaseActivity;
import com.peltabex.truck.util.CommentUtil;

public class PeopleLineActivity extends BaseActivity {

	TextView mTitleTv;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_people_line);
		ButterKnife.inject(this);
		mTitleTv.setText("客户关系");



	}


	/**
	 * Ids that match no case are ignored.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.m_back_ll:
				finish();
				break;
			case R.id.people_order:
				CommentUtil.goActivity(PeopleLineActivity.this, PeopleOrderActivity.class);
				break;
			case R.id.card_list:
				CommentUtil.goActivity(PeopleLineActivity.this, CardListActivity.class);
				break;
			case R.id.card_add:
				CommentUtil.goActivity(PeopleLineActivity.this, CardAddActivity.class);
				break;
		}
	}
}
