/*
 * Pages singer photos, one SingerPhotoFragment per Album in the list. Fragments are created on
 * demand, and FragmentStatePagerAdapter keeps only their saved state for pages off screen.
 */
package group.com.bonologue.songtrivia.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import app.music.Album;

import group.com.bonologue.songtrivia.ui.fragments.SingerPhotoFragment;

import java.util.List;

public final class SingerPagerAdapter extends FragmentStatePagerAdapter {
    private List<Album> singers;

    public SingerPagerAdapter(FragmentManager fm, List<Album> singers) {
        super(fm);
        this.singers = singers;
    }

    @Override
    public final Fragment getItem(int position) {
        return SingerPhotoFragment.newInstance(singers.get(position));
    }

    @Override
    public final int getCount() {
        // A null list is treated as empty, giving a pager with no pages.
        if (singers == null) return 0;
        return singers.size();
    }
}
