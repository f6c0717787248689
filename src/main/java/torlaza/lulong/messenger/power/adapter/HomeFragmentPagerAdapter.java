/*
 * Pages a fixed list of fragments with titles in a ViewPager, keeping the fragments alive by
 * showing and hiding them instead of letting the state adapter remove them. The page count comes
 * from the titles, so fragmentList needs at least as many entries.
 */
package torlaza.lulong.messenger.power.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class HomeFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private String[] title;
    private List<Fragment> fragmentList;
    private FragmentManager fm;

    public HomeFragmentPagerAdapter(FragmentManager fm, String[] title, List<Fragment> fragmentList) {
        super(fm);
        this.fm = fm;
        this.title = title;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);

    }

    @Override
    public CharSequence getPageTitle(int position) {

        return title[position];
    }

    @Override
    public int getCount() {
        return title.length;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fm.beginTransaction().show(fragment).commit();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // super is not called, so the fragment stays in the manager with its view; it is only
        // hidden until instantiateItem shows it again.
        Fragment fragment = fragmentList.get(position);
        fm.beginTransaction().hide(fragment).commit();
    }
}
