package com.fentazo.auctions.util;

import android.graphics.drawable.Drawable;

public class Utils {

    /**
     * Tints a mutated copy, so other users of the drawable keep their colour.
     */
    public static Drawable changeDrawableTint(Drawable drawable, int color) {
        Drawable tinted = drawable.mutate();
        // setTint is the platform Drawable method, which is available from API 21.
        tinted.setTint(color);
        return tinted;
    }
}
