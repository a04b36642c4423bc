package com.diegodobelo.expandingview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Stand-in for the expanding-view library's item: a row with a coloured indicator icon beside the
 * item's own layout, over its sub items, which a tap on the row shows or hides.
 */
public class ExpandingItem extends LinearLayout {

    private final ImageView indicator;
    private final LinearLayout subItems;
    private final int subItemLayout;

    ExpandingItem(Context context, int layoutRes, int subItemLayout) {
        super(context);
        this.subItemLayout = subItemLayout;
        setOrientation(VERTICAL);
        subItems = new LinearLayout(context);
        subItems.setOrientation(VERTICAL);
        subItems.setVisibility(GONE);
        LinearLayout row = new LinearLayout(context);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        indicator = new ImageView(context);
        row.addView(indicator, new LayoutParams(size, size));
        LayoutInflater.from(context).inflate(layoutRes, row, true);
        // A tap shows or hides the sub items at once, with no animation, unlike the library's
        // expanding item.
        row.setOnClickListener(v -> subItems.setVisibility(subItems.getVisibility() == VISIBLE ? GONE : VISIBLE));
        addView(row);
        addView(subItems);
    }

    public void setIndicatorColorRes(int colorRes) {
        indicator.setBackgroundColor(getContext().getColor(colorRes));
    }

    public void setIndicatorIconRes(int iconRes) {
        indicator.setImageResource(iconRes);
    }

    public void createSubItems(int count) {
        for (int i = 0; i < count; i++) {
            LayoutInflater.from(getContext()).inflate(subItemLayout, subItems, true);
        }
    }

    public View getSubItemView(int index) {
        return subItems.getChildAt(index);
    }
}
