/*
 * Sets the item review layout and, when the intent's item type is the lot type, places a
 * LotItemReviewFragment built from the intent's extras into the container.
 */
package com.fentazo.auctions.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.fentazo.auctions.LotItemReviewFragment;
import com.fentazo.auctions.R;

/**
 * Reviews one item; the intent's item type says which kind, and its extras are the item's.
 */
public abstract class ItemReviewBaseActivity extends FragmentActivity {

    public static final String ARG_ITEM_TYPE = "itemType";
    public static final int ARG_ITEM_TYPE_LOT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_review);

        // Skipped on re-creation because the fragment manager restores the earlier fragment; a
        // missing item type reads as 0 and adds no fragment.
        if (savedInstanceState == null && getIntent().getIntExtra(ARG_ITEM_TYPE, 0) == ARG_ITEM_TYPE_LOT) {
            LotItemReviewFragment fragment = new LotItemReviewFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.itemReviewContainer, fragment).commit();
        }
    }
}
