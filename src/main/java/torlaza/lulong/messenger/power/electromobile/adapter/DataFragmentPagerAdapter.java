/*
 * Supplies the pages of a tabbed pager: tab titles come from the given array, and each page
 * fragment is built for the same vehicle id.
 */
package torlaza.lulong.messenger.power.electromobile.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import torlaza.lulong.messenger.power.electromobile.fragment.alarm.AlarmDataFragment;
import torlaza.lulong.messenger.power.electromobile.fragment.vehicle.VehicleFragment;

/**
 * 数据管理Fragment适配器
 */
public class DataFragmentPagerAdapter extends FragmentPagerAdapter {

    private String [] title;
    private String vid;
    public DataFragmentPagerAdapter(FragmentManager fm, String [] title ,String vid) {
        super(fm);
        this.title = title;
        this.vid = vid;
    }

    @Override
    public Fragment getItem(int position) {

        // Only position 0 gives the alarm page. Every other position gives a vehicle page, so a
        // title array longer than two repeats it.
        if(position ==0){
            return AlarmDataFragment.newInstance(vid);
        }else {
            return VehicleFragment.newInstance(vid);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

    @Override
    public int getCount() {
        // The page count comes from the title array, which must be non-null.
        return title.length;
    }
}
