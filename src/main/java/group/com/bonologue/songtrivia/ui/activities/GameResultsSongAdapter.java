package group.com.bonologue.songtrivia.ui.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.support.v4.content.ContextCompat;

import com.bumptech.glide.Glide;

import app.music.Song;
import util.AppSettings;

/**
 * Lists one row per played song, with an optional header row at headerPosition when hasHeader is
 * set.
 */
final class GameResultsSongAdapter
  extends BaseAdapter
{
  public GameResultsSongAdapter(GameResultsActivity paramGameResultsActivity)
  {
    this.activity = paramGameResultsActivity;
    AppSettings.load();
    hasHeader = false;
  }
  
  public final int getCount()
  {
    // The header row adds one entry beyond the song count.
    int i = activity.game.songs.size();
    int j = i;
    if (hasHeader) {
      j = i + 1;
    }
    return j;
  }
  
  public final Object getItem(int paramInt)
  {
    if (!hasHeader) {
      return (Song)activity.game.songs.get(paramInt);
    }
    // Rows after the header shift back by one. With the header at 2, position 3 shows song 2.
    if (paramInt > headerPosition) {
      return (Song)activity.game.songs.get(paramInt - 1);
    }
    return (Song)activity.game.songs.get(paramInt);
  }
  
  public final long getItemId(int paramInt)
  {
    return 0L;
  }
  
  /**
   * 1 is the header type and 0 a song row. Both must stay below getViewTypeCount().
   */
  public final int getItemViewType(int paramInt)
  {
    if (hasHeader) {
      if (paramInt == headerPosition) {
        return 1;
      }
      return 0;
    }
    return 0;
  }
  
  public final int getViewTypeCount()
  {
    return 2;
  }
  
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    int i = getItemViewType(paramInt);
    GameResultsActivity.SongViewHolder holder = null;
    // A new song row gets its holder as the plain tag, the activity as click listener, and the
    // press effect. A recycled row reuses the holder from its tag.
    if (paramView == null) {
      if (i == 0)
      {
        paramView = LayoutInflater.from(activity).inflate(2131427396, paramViewGroup, false);
        holder = new GameResultsActivity.SongViewHolder(paramView);
        paramView.setTag(holder);
        paramView.setOnClickListener(activity);
        activity.addPressEffect(paramView);
      }
      else if (i == 1)
      {
        paramView = LayoutInflater.from(activity).inflate(2131427394, paramViewGroup, false);
        paramView.findViewById(2131296429);
      }
    } else {
      holder = (GameResultsActivity.SongViewHolder)paramView.getTag();
    }
    if (i == 0)
    {
      Song song = (Song)getItem(paramInt);
      // The song is kept under a keyed tag, separate from the holder in the plain tag.
      paramView.setTag(2131296563, song);
      // Recycled rows are cleared and their text size reset before new values are set.
      holder.txtSongName.setText("");
      holder.txtSongName.setTextSize(0, activity.getResources().getDimensionPixelSize(2131165395));
      holder.txtSingerName.setText("");
      holder.txtSingerName.setTextSize(0, activity.getResources().getDimensionPixelSize(2131165395));
      float f;
      // answerTimes is indexed like songs, so the same header shift applies.
      if ((hasHeader) && (paramInt > headerPosition)) {
        f = ((Float)activity.game.scores.get(paramInt - 1)).floatValue();
      } else {
        f = ((Float)activity.game.scores.get(paramInt)).floatValue();
      }
      Glide.with(activity).load(song.imageUrl).centerCrop().into(holder.imgAlbumCover);
      holder.txtSingerName.setText(activity.singerGame ? activity.singerInfo.title : song.artistName);
      // times are in milliseconds; a negative time marks a wrong answer
      float seconds = Math.abs(f / 1000.0F);
      // For example, -4200 ms shows "4.2s". Exactly 10 seconds shows "--".
      String duration = seconds == 10.0F ? "--" : String.format("%.1fs", Float.valueOf(seconds));
      holder.txtDuration.setText(duration);
      holder.txtSongName.setText(song.title);
      // The colour follows the sign of the raw time, not the shown absolute value.
      holder.txtDuration.setTextColor(ContextCompat.getColor(activity, f < 0.0F ? 2131099717 : 2131099715));
      holder.txtSingerName.setTextSize(0, activity.getResources().getDimensionPixelSize(2131165395));
      holder.txtSongName.setTextSize(0, activity.getResources().getDimensionPixelSize(2131165396));
    }
    return paramView;
  }
  
  // position of the optional header row
  private int headerPosition = 2;
  final GameResultsActivity activity;
  private boolean hasHeader;
}
