/*
 * Measures the list to its full content height so it can sit inside a ScrollView and show every
 * row, leaving scrolling to the outer view.
 */
package com.peltabex.truck.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 自定义listview高度，让他可以嵌套scrollview
 */
public class ListViewHeight extends ListView {
    public ListViewHeight(Context context) {
        super(context);
    }

    public ListViewHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A very large AT_MOST bound makes ListView add up the heights of all rows; shifting by 2
        // gives 536870911, which fits in the bits MeasureSpec keeps for the size.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }


}
