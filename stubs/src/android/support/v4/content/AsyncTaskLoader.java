// Stand-in for the Android support library's android.support.v4.content.AsyncTaskLoader: the framework's
// android.content.AsyncTaskLoader.
package android.support.v4.content;

import android.content.Context;

public abstract class AsyncTaskLoader<D> extends android.content.AsyncTaskLoader<D> {

    public AsyncTaskLoader(Context context) {
        super(context);
    }
}
