package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The tab strip above a tabbed auction pager.
 */
public class FixedSlidingTabLayout extends LinearLayout {

    /**
     * This two-argument constructor lets the view be inflated from XML.
     */
    public FixedSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
