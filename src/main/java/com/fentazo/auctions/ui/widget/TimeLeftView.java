/*
 * Formats a millisecond count as zero-padded hours, minutes and seconds inside the time_left
 * string resource.
 */
package com.fentazo.auctions.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fentazo.auctions.R;

import java.util.Locale;

/**
 * Shows the time left of an auction as hours, minutes and seconds.
 */
public class TimeLeftView extends TextView {

    public TimeLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(long millis) {
        // Example: 3,725,000 ms gives 3725 s, which prints as 01:02:05. Leftover milliseconds are
        // dropped, and hours do not wrap, so 100 hours prints as 100.
        long seconds = millis / 1000;
        setText(getContext().getString(R.string.time_left, String.format(Locale.US, "%02d:%02d:%02d",
                seconds / 3600, seconds / 60 % 60, seconds % 60)));
    }
}
