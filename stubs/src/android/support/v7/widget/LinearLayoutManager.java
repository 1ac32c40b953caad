// Stand-in for the Android support library's android.support.v7.widget.LinearLayoutManager: answers from the
// first and last visible positions of the RecyclerView (a ListView) it manages.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {

    RecyclerView mRecyclerView;

    public LinearLayoutManager(Context context) {
    }

    /**
     * An empty list gives 0 here; the library gives -1.
     */
    public int findFirstVisibleItemPosition() {
        return mRecyclerView.getFirstVisiblePosition();
    }

    public int findLastVisibleItemPosition() {
        return mRecyclerView.getLastVisiblePosition();
    }
}
