// Stand-in for the Android support library's android.support.v4.app.FragmentPagerAdapter: each page is a
// fragment added to the pager's container by a fragment transaction, and found again by its tag.
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {

    private final FragmentManager mFragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public Object instantiateItem(ViewGroup container, int position) {
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = getItem(position);
            mFragmentManager.beginTransaction().add(container.getId(), fragment, tag).commit();
        }
        return fragment;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the fragment, where the library only detaches it.
        mFragmentManager.beginTransaction().remove((Fragment) object).commit();
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
