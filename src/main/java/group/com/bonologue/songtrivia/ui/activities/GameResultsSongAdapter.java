/*
 * Lists the songs of a finished game with each answer time for the results screen. Rows come from
 * activity.game.songs and times from activity.game.scores, read at the same index. An optional
 * header row can sit at headerPosition; when it does, rows after it read index position - 1. Song
 * rows pass clicks to the activity as their OnClickListener and get its press effect.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.support.v4.content.ContextCompat;

import com.bumptech.glide.Glide;

import app.music.Song;
import group.com.bonologue.songtrivia.R;
import util.AppSettings;

final class GameResultsSongAdapter
  extends BaseAdapter
{
  public GameResultsSongAdapter(GameResultsActivity gameResultsActivity)
  {
    this.activity = gameResultsActivity;
    AppSettings.load();
    // hasHeader starts false, so by default the row count equals the song count and no position is
    // shifted.
    hasHeader = false;
  }
  
  public final int getCount()
  {
    int songCount = activity.game.songs.size();
    int count = songCount;
    if (hasHeader) {
      // One extra row for the header: with 10 songs the list has 11 rows.
      count = songCount + 1;
    }
    return count;
  }
  
  public final Object getItem(int position)
  {
    if (!hasHeader) {
      return (Song)activity.game.songs.get(position);
    }
    // Rows after the header step back one: with the header at 2, position 3 returns song 2, while
    // positions 0 and 1 map directly.
    if (position > headerPosition) {
      return (Song)activity.game.songs.get(position - 1);
    }
    return (Song)activity.game.songs.get(position);
  }
  
  public final long getItemId(int position)
  {
    return 0L;
  }
  
  public final int getItemViewType(int position)
  {
    if (hasHeader) {
      if (position == headerPosition) {
        return 1;
      }
      return 0;
    }
    return 0;
  }
  
  public final int getViewTypeCount()
  {
    // Two types, song row (0) and header (1), so the list recycles each kind of row only into rows
    // of the same type.
    return 2;
  }
  
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    int viewType = getItemViewType(position);
    GameResultsActivity.SongViewHolder holder = null;
    if (convertView == null) {
      if (viewType == 0)
      {
        convertView = LayoutInflater.from(activity).inflate(R.layout.item_result_song, parent, false);
        holder = new GameResultsActivity.SongViewHolder(convertView);
        convertView.setTag(holder);
        convertView.setOnClickListener(activity);
        activity.addPressEffect(convertView);
      }
      else if (viewType == 1)
      {
        convertView = LayoutInflater.from(activity).inflate(R.layout.item_results_header, parent, false);
        convertView.findViewById(R.id.header_text);
      }
    } else {
      // A recycled song row reuses the holder stored in its tag when it was first built.
      holder = (GameResultsActivity.SongViewHolder)convertView.getTag();
    }
    if (viewType == 0)
    {
      Song song = (Song)getItem(position);
      // The bound song is stored on the row under R.id.song, so code holding only the row view can
      // read the song back.
      convertView.setTag(R.id.song, song);
      // Text is cleared and sizes reset before new values are set, so nothing from a recycled
      // row's earlier song stays visible.
      holder.txtSongName.setText("");
      holder.txtSongName.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_medium));
      holder.txtSingerName.setText("");
      holder.txtSingerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_medium));
      float time;
      // scores is indexed like songs, so the same header shift applies.
      if ((hasHeader) && (position > headerPosition)) {
        time = ((Float)activity.game.scores.get(position - 1)).floatValue();
      } else {
        time = ((Float)activity.game.scores.get(position)).floatValue();
      }
      Glide.with(activity).load(song.imageUrl).centerCrop().into(holder.imgAlbumCover);
      holder.txtSingerName.setText(activity.singerGame ? activity.singerInfo.title : song.artistName);
      // times are in milliseconds; a negative time marks a wrong answer
      float seconds = Math.abs(time / 1000.0F);
      // A time of exactly 10 seconds, of either sign, shows as a dash; any other time shows one
      // decimal, e.g. -4200 gives 4.2s.
      String duration = seconds == 10.0F ? "--" : String.format("%.1fs", Float.valueOf(seconds));
      holder.txtDuration.setText(duration);
      holder.txtSongName.setText(song.title);
      // The sign picks the color: -4200 gives answer_wrong, 4200 gives answer_right.
      holder.txtDuration.setTextColor(ContextCompat.getColor(activity, time < 0.0F ? R.color.answer_wrong : R.color.answer_right));
      holder.txtSingerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_medium));
      // Final sizes: singer name medium, song title large.
      holder.txtSongName.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_large));
    }
    return convertView;
  }
  
  // position of the optional header row
  private int headerPosition = 2;
  final GameResultsActivity activity;
  private boolean hasHeader;
}
