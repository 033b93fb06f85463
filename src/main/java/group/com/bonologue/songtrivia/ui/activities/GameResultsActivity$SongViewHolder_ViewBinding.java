/*
 * Looks up the four views of one song row by id and stores them in the holder's fields.
 * Utils.findRequiredViewAsType throws if a view is missing or has another type, so a row layout
 * without any of these ids fails when the holder is built. unbind only drops the reference to the
 * holder.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import group.com.bonologue.songtrivia.R;
import group.com.bonologue.songtrivia.ui.views.AutoResizeTextView;

public class GameResultsActivity$SongViewHolder_ViewBinding<T extends GameResultsActivity.SongViewHolder> implements Unbinder {
  protected T target;

  public GameResultsActivity$SongViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imgAlbumCover = Utils.findRequiredViewAsType(source, R.id.img_album_cover, "field 'imgAlbumCover'", ImageView.class);
    target.txtSongName = Utils.findRequiredViewAsType(source, R.id.txt_song_name, "field 'txtSongName'", AutoResizeTextView.class);
    target.txtSingerName = Utils.findRequiredViewAsType(source, R.id.txt_singer_name, "field 'txtSingerName'", AutoResizeTextView.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'txtDuration'", TextView.class);
  }

  @Override
  public void unbind() {
    target = null;
  }
}
