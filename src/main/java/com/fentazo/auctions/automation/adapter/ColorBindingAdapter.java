/*
 * Static helpers that paint a view with the branding's status bar colour, as a background or as a
 * background tint. A null ColorManager leaves the view as it is.
 */
package com.fentazo.auctions.automation.adapter;

import android.content.res.ColorStateList;
import android.view.View;

import com.fentazo.auctions.automation.ColorManager;

/**
 * Themes views from the ColorManager; without one the view keeps its look.
 */
public class ColorBindingAdapter {

    public static void setThemedBackground(View view, ColorManager colorManager) {
        if (colorManager != null) {
            view.setBackgroundColor(colorManager.getStatusBarColor());
        }
    }

    public static void setViewTint(View view, ColorManager colorManager) {
        if (colorManager != null) {
            view.setBackgroundTintList(ColorStateList.valueOf(colorManager.getStatusBarColor()));
        }
    }
}
