/*
 * Feeds a singer's albums into a RecyclerView on the singer detail screen. Each row is inflated
 * from item_album, bound with a Glide-loaded cover and the album name, and opens
 * SongDetailActivity for that album when tapped. The adapter reads the album list it was given,
 * and reads the singer's songs from the activity only when a row is tapped.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.music.AlbumItem;
import group.com.bonologue.songtrivia.R;

import java.util.List;

final class AlbumsAdapter
  extends RecyclerView.Adapter
{
  AlbumsAdapter(SingerDetailActivity detailActivity, List<AlbumItem> albumItems)
  {
    this.activity = detailActivity;
    this.albums = albumItems;
  }
  
  // each position gets its own view type, so onCreateViewHolder receives the position
  public final int getItemViewType(int position)
  {
    return position;
  }
  
  public final int getItemCount()
  {
    return albums.size();
  }
  
  /**
   * Because the view type equals the position, it is the item's position, and the click
   * listener captures it for that row.
   */
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int position)
  {
    View view = activity.getLayoutInflater().inflate(R.layout.item_album, parent, false);
    // A freshly inflated view carries no tag, so this normally builds a new holder and stores it
    // on the view for later lookups.
    AlbumViewHolder holder = (AlbumViewHolder)view.getTag();
    if (holder == null)
    {
      holder = new AlbumViewHolder(activity, view);
      view.setTag(holder);
    }
    view.setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View v)
      {
        Intent intent = new Intent(activity, SongDetailActivity.class);
        intent.putExtra("album", albums.get(position));
        // The singer name comes from the current singer's songs at the same index as the album, so
        // that songs list must have at least position + 1 entries or the tap throws
        // IndexOutOfBoundsException.
        intent.putExtra("singerName", activity.currentSinger.songs.get(position).artistName);
        activity.startActivity(intent);
      }
    });
    return holder;
  }
  
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
  {
    AlbumViewHolder holder = (AlbumViewHolder)viewHolder;
    // RESULT disk caching keeps the resized image, so later binds of the same cover skip decoding
    // the full file; crossFade fades the cover in when it arrives.
    Glide.with(activity).load(albums.get(position).coverUrl).diskCacheStrategy(DiskCacheStrategy.RESULT).crossFade().into(holder.coverView);
    holder.titleView.setText(albums.get(position).name);
  }
  
  final SingerDetailActivity activity;
  List<AlbumItem> albums;
}
