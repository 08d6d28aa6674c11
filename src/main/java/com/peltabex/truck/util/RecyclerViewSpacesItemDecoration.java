/*
 * Gives every RecyclerView item the same spacing on each side, read from a map of named sides.
 */
package com.peltabex.truck.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Map;

/**
 * RecyclerView 条目间距，key 为 top_decoration、left_decoration、right_decoration、bottom_decoration
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Pixel values keyed by side name; the map is kept by reference, so later changes to it apply
     * at the next layout.
     */
    private final Map<String, Integer> spaces;

    public RecyclerViewSpacesItemDecoration(Map<String, Integer> spaces) {
        this.spaces = spaces;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = space("top_decoration");
        outRect.left = space("left_decoration");
        outRect.right = space("right_decoration");
        outRect.bottom = space("bottom_decoration");
    }

    /**
     * A missing key means no space on that side, and the null check avoids unboxing null.
     */
    private int space(String key) {
        Integer space = spaces.get(key);
        return space == null ? 0 : space;
    }
}
