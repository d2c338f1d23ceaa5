/*
 * Supplies the pages of a three-page pager: position 0 is Fragment3, 1 is Fragment1 and 2 is
 * Fragment2.
 */
package calranex.softech.superautomatic.callrecorder;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.actionbarsherlock.app.SherlockFragment;

public class MyViewPagerAdapter extends FragmentPagerAdapter{
/**
 * Must match the number of cases in getItem; any other position gets null.
 */
final int PAGE_COUNT = 3;


    public MyViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    //This method returns the fragment associated with
    //the specified position.
    @Override
    public Fragment getItem(int position) {
        SherlockFragment fragment = null;
        switch(position){
            case 0:
                fragment = new Fragment3();
            break;
 
            case 1:
                fragment = new Fragment1();
                break;
 
            case 2:
                fragment = new Fragment2();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
