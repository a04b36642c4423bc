package com.diegodobelo.expandingview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the expanding-view library's list: a vertical list of ExpandingItems. Its layout
 * names the sub items' layout in a plain sub_item_layout attribute.
 */
public class ExpandingList extends LinearLayout {

    private final int subItemLayout;

    public ExpandingList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        subItemLayout = attrs.getAttributeResourceValue(null, "sub_item_layout", 0);
    }

    /** Adds an item showing layoutRes beside its indicator, and returns it. */
    public ExpandingItem createNewItem(int layoutRes) {
        ExpandingItem item = new ExpandingItem(getContext(), layoutRes, subItemLayout);
        addView(item);
        return item;
    }
}
