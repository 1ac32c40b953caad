// Stand-in for the Android support library's android.support.v4.app.FragmentManager: hands on to
// android.app.FragmentManager.
package android.support.v4.app;

public class FragmentManager {

    private final android.app.FragmentManager mFragmentManager;

    /**
     * Public constructor here, while the support library's FragmentManager is abstract.
     */
    public FragmentManager(android.app.FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(mFragmentManager.beginTransaction());
    }

    public Fragment findFragmentById(int id) {
        return (Fragment) mFragmentManager.findFragmentById(id);
    }

    public Fragment findFragmentByTag(String tag) {
        return (Fragment) mFragmentManager.findFragmentByTag(tag);
    }
}
