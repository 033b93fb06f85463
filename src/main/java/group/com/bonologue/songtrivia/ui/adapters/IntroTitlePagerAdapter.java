/*
 * Pages intro titles, one IntroFragment per string in the list. The list size sets the page count.
 * Each page's item ID comes from its title's hash.
 */
package group.com.bonologue.songtrivia.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import group.com.bonologue.songtrivia.ui.fragments.IntroFragment;

import java.util.List;

public final class IntroTitlePagerAdapter extends FragmentPagerAdapter
{
    private List<String> titles;

    public IntroTitlePagerAdapter(FragmentManager fm, List<String> titles)
    {
        super(fm);
        this.titles = titles;
    }

    @Override
    public long getItemId(int position)
    {
        // The ID is the title's String hashCode, so equal titles get the same ID, and
        // FragmentPagerAdapter keys its reused fragment by it.
        return titles.get(position).hashCode();
    }

    @Override
    public Fragment getItem(int position)
    {
        return IntroFragment.newInstance(titles.get(position));
    }

    @Override
    public int getCount()
    {
        return titles.size();
    }
}
