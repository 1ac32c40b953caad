// Stand-in for the Android support library's android.support.v4.app.Fragment: the framework's android.app.Fragment.
package android.support.v4.app;

/**
 * Extends the framework Fragment, which the support Fragment does not.
 */
public class Fragment extends android.app.Fragment {
}
