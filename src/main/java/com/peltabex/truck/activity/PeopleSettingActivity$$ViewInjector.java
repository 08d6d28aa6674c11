/*
 * Binds nine views of the business settings screen into the activity's package-private fields. It
 * also wires four clickable views, the city label, back area, confirm button and right-hand title
 * area, to the single onViewClicked(View) handler, which tells them apart by id. reset clears only
 * the nine stored fields and leaves the click listeners set on the views.
 */
package com.peltabex.truck.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

public class PeopleSettingActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.peltabex.truck.activity.PeopleSettingActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.mTitleTv = (TextView)view;

        view = finder.findRequiredView(source, R.id.name_et, "field 'nameEt'");
        target.nameEt = (EditText)view;

        view = finder.findRequiredView(source, R.id.card_et, "field 'cardEt'");
        target.cardEt = (EditText)view;

        view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
        target.phoneEt = (EditText)view;

        view = finder.findRequiredView(source, R.id.fuwu_grid, "field 'fuwuGrid'");
        target.fuwuGrid = (RecyclerView)view;

        view = finder.findRequiredView(source, R.id.address_grid, "field 'addressGrid'");
        target.addressGrid = (RecyclerView)view;

        // The city label is both stored and clickable, so this one lookup serves the field and the
        // listener.
        view = finder.findRequiredView(source, R.id.city_tv, "field 'cityTv' and method 'onViewClicked'");
        target.cityTv = (TextView)view;
        view.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                target.onViewClicked(view);
              }
            });

        view = finder.findRequiredView(source, R.id.shop_id, "field 'shopId'");
        target.shopId = (EditText)view;

        // The right-hand text is stored so the activity can change its text and visibility. Clicks
        // on it are taken by the separate m_right_ll view bound below.
        view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv'");
        target.mRightTv = (TextView)view;

        view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                target.onViewClicked(view);
              }
            });

        view = finder.findRequiredView(source, R.id.sure_tv, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                target.onViewClicked(view);
              }
            });

        view = finder.findRequiredView(source, R.id.m_right_ll, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                target.onViewClicked(view);
              }
            });
    }

    /**
     * Only fields are nulled here. The four anonymous listeners keep their reference to the
     * activity for as long as the views hold them.
     */
    public static void reset(com.peltabex.truck.activity.PeopleSettingActivity target) {
        target.mTitleTv = null;
    
        target.nameEt = null;
    
        target.cardEt = null;
    
        target.phoneEt = null;
    
        target.fuwuGrid = null;
    
        target.addressGrid = null;
    
        target.cityTv = null;
    
        target.shopId = null;
    
        target.mRightTv = null;
    }
}
