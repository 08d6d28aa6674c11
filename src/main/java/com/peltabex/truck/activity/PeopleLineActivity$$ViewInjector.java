/*
 * Wires PeopleLineActivity's title field and its four clickable entries, back, people_order,
 * card_list and card_add, to the activity. Every entry calls the same onViewClicked, which tells
 * them apart by view id; inject runs from the activity's onCreate.
 */
package com.peltabex.truck.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

public class PeopleLineActivity$$ViewInjector {
    /**
     * Only the title is kept as a field; the other views are found just to attach click listeners.
     */
    public static void inject(ButterKnife.Finder finder, final PeopleLineActivity target, Object source) {
        target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        View view;
        view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each navigation entry gets its own listener object, all forwarding the clicked view to
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.people_order, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.card_list, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.card_add, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the single stored field, mTitleTv.
     */
    public static void reset(PeopleLineActivity target) {
        target.mTitleTv = null;
    }
}
