package group.com.bonologue.songtrivia.ui.activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.music.AlbumItem;

import java.util.List;

/**
 * Shows a singer's albums in a RecyclerView. Tapping an album opens SongDetailActivity for it.
 */
final class AlbumsAdapter
  extends RecyclerView.Adapter
{
  AlbumsAdapter(SingerDetailActivity paramSingerDetailActivity, List<AlbumItem> paramList)
  {
    this.activity = paramSingerDetailActivity;
    this.albums = paramList;
  }
  
  // each position gets its own view type, so onCreateViewHolder receives the position
  public final int getItemViewType(int paramInt)
  {
    return paramInt;
  }
  
  public final int getItemCount()
  {
    return albums.size();
  }
  
  /**
   * Because the view type equals the position, paramInt is the item's position, and the click
   * listener captures it for that row.
   */
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parents, final int paramInt)
  {
    View view = activity.getLayoutInflater().inflate(2131427365, parents, false);
    // A freshly inflated view normally has no tag, so a new holder is created and stored on it.
    AlbumViewHolder localAlbumViewHolder2 = (AlbumViewHolder)view.getTag();
    AlbumViewHolder localAlbumViewHolder1 = localAlbumViewHolder2;
    if (localAlbumViewHolder2 == null)
    {
      localAlbumViewHolder1 = new AlbumViewHolder(activity, view);
      view.setTag(localAlbumViewHolder1);
    }
    view.setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View v)
      {
        Intent intent = new Intent(activity, SongDetailActivity.class);
        intent.putExtra("album", albums.get(paramInt));
        // The singer name comes from the singer's song at the album's index. singer.songs must
        // therefore have at least as many entries as the albums shown.
        intent.putExtra("singerName", activity.currentSinger.songs.get(paramInt).artistName);
        activity.startActivity(intent);
      }
    });
    return localAlbumViewHolder1;
  }
  
  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    AlbumViewHolder holder = (AlbumViewHolder)paramViewHolder;
    // Covers use the RESULT disk cache strategy.
    Glide.with(activity).load(albums.get(paramInt).coverUrl).diskCacheStrategy(DiskCacheStrategy.RESULT).crossFade().into(holder.coverView);
    holder.titleView.setText(albums.get(paramInt).name);
  }
  
  final SingerDetailActivity activity;
  List<AlbumItem> albums;
}
