/*
 * Supplies the pages of a two-section health screen. Page 0 is a sport fragment and every other
 * page is a heart-rate fragment, while the titles array decides both the page count and each tab
 * label.
 */
package torlaza.lulong.messenger.power.wristbands.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import torlaza.lulong.messenger.power.wristbands.fragment.heartrate.HeartRateFragment;
import torlaza.lulong.messenger.power.wristbands.fragment.sport.SportFragment;

public class HealthFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Holds one entry per page. Its length is the page count, so a longer array yields extra
     * heart-rate pages.
     */
    private String[] title;

    public HealthFragmentPagerAdapter(FragmentManager fm, String[] title,String vid) {
        super(fm);
        this.title = title;
        this.vid = vid;
    }

    private String vid ;

    @Override
    public Fragment getItem(int position) {
        if (position == 0){
            return SportFragment.newInstance();
        }else {
            return HeartRateFragment.newInstance();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

    @Override
    public int getCount() {
        return title.length;
    }
}
