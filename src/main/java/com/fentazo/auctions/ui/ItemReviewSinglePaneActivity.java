package com.fentazo.auctions.ui;

/**
 * The item review screen in one pane.
 */
public class ItemReviewSinglePaneActivity extends ItemReviewBaseActivity {
}
