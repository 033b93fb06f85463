/*
 * Pages intro images, one IntroImageFragment per drawable resource ID in the list. The list size
 * sets the page count. Each page's item ID is its resource ID rather than its position.
 */
package group.com.bonologue.songtrivia.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import group.com.bonologue.songtrivia.ui.fragments.IntroImageFragment;

import java.util.List;

public final class IntroImagePagerAdapter extends FragmentPagerAdapter
{
    private List<Integer> imageResIds;

    public IntroImagePagerAdapter(FragmentManager fm, List<Integer> imageResIds)
    {
        super(fm);
        this.imageResIds = imageResIds;
    }

    @Override
    public long getItemId(int position)
    {
        // FragmentPagerAdapter uses this ID to tag and reuse fragments, so a cached page follows
        // its image. Two equal resource IDs would share one fragment.
        return imageResIds.get(position);
    }

    @Override
    public Fragment getItem(int position)
    {
        return IntroImageFragment.newInstance(imageResIds.get(position));
    }

    @Override
    public int getCount()
    {
        return imageResIds.size();
    }
}
