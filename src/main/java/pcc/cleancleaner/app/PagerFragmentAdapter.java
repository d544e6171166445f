/*
 * Holds an ordered list of fragments for a ViewPager, one page per entry.
 */
package pcc.cleancleaner.app;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class PagerFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    public PagerFragmentAdapter( FragmentManager fm)
    {
        super(fm);

    }
    /**
     * Removes by index, throwing IndexOutOfBoundsException outside the list.
     */
    public void removeItem(int id) {
        fragments.remove(id);

        notifyDataSetChanged();
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Does not notify the pager, so pages added after it shows the adapter appear only after a
     * refresh.
     */
    public void addFragment( Fragment fragment)
    {
        fragments.add(fragment);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * POSITION_NONE makes the pager drop and rebuild every page on each notifyDataSetChanged, so a
     * removal shows up.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
