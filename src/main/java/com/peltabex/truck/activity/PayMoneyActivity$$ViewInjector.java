/*
 * Connects the collection-code screen's layout views to PayMoneyActivity fields and sends clicks
 * on the two category pickers, the save button and the back area to the activity's onViewClicked.
 * ButterKnife.inject in the activity's onCreate calls inject after setContentView, and reset
 * releases the fields again.
 */
package com.peltabex.truck.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

public class PayMoneyActivity$$ViewInjector {
    /**
     * Views are looked up by id in source and cast to each field's declared type; a missing id
     * fails with the quoted description.
     */
    public static void inject(ButterKnife.Finder finder, final PayMoneyActivity target, Object source) {
        target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        View view;
        // The first-level category label is stored and also made clickable, so the same view both
        // shows the chosen name and opens its picker.
        view = finder.findRequiredView(source, R.id.start_type, "field 'startType' and method 'onViewClicked'");
        target.startType = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The second-level label works the same way; onViewClicked refuses to open its picker
        // until the first-level label has text.
        view = finder.findRequiredView(source, R.id.end_type, "field 'endType' and method 'onViewClicked'");
        target.endType = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.moneyTv = (EditText) finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
        target.image = (ImageView) finder.findRequiredView(source, R.id.image, "field 'image'");
        target.imageLl = (LinearLayout) finder.findRequiredView(source, R.id.image_ll, "field 'imageLl'");
        // save_tv is kept as a field because the activity hides it once a QR code has been
        // received.
        view = finder.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
        target.saveTv = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Back area gets a click listener but no field.
        view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears every field inject stored; m_back_ll had none, so it does not appear here.
     */
    public static void reset(PayMoneyActivity target) {
        target.mTitleTv = null;
        target.startType = null;
        target.endType = null;
        target.moneyTv = null;
        target.image = null;
        target.imageLl = null;
        target.saveTv = null;
    }
}
