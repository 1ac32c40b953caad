// Stand-in for the Android support library's android.support.v4.view.ViewPager: a ViewGroup that knows its
// current page.
package android.support.v4.view;

import android.content.Context;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    private int mCurItem;

    public ViewPager(Context context) {
        super(context);
    }

    public int getCurrentItem() {
        // Always 0 here, as this stub never changes page.
        return mCurItem;
    }
}
