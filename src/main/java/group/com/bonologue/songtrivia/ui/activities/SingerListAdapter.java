/*
 * Shows the singers as a list of poster photos. getView inflates item_singer only when no recycled
 * view is given, keeps a SingerItemHolder in the view tag, and loads each Album's posterUrl into
 * its photo through Glide. setSingers swaps the whole list and refreshes the view.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import group.com.bonologue.songtrivia.R;
import app.music.Album;

final class SingerListAdapter extends BaseAdapter {

    final SingerListActivity activity;
    List<Album> singers;

    SingerListAdapter(SingerListActivity singerListActivity, List list) {
        super();
        this.activity = singerListActivity;
        this.singers = list;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the Album at the position; an index outside the list throws, as List.get does.
        return getSinger(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getCount() {
        return this.singers.size();
    }

    private Album getSinger(int position) {
        return this.singers.get(position);
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.activity.getLayoutInflater().inflate(R.layout.item_singer, viewGroup, false);
        }
        // A recycled row already carries its holder, so it is created and tagged only once per
        // inflated view.
        SingerItemHolder singerItemHolder = (SingerItemHolder) view.getTag();
        if (singerItemHolder == null) {
            singerItemHolder = new SingerItemHolder(this.activity, view);
            view.setTag(singerItemHolder);
        }

        // centerCrop fills the photo view and trims the overflow, and RESULT keeps the cropped
        // result in the disk cache for reuse.
        Glide.with(this.activity).load(getSinger(position).posterUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT).crossFade().into(singerItemHolder.photoView);
        return view;
    }

    public final void setSingers(List<Album> list) {
        // The list is kept by reference, not copied, and the notify call makes the ListView redraw
        // from it.
        this.singers = list;
        notifyDataSetChanged();
    }
}
