/*
 * Binds SongDetailActivity's views from a source view into the activity's fields and routes two
 * button taps to its handlers; unbind undoes all of it. Required lookups fail at once if an id is
 * missing or has the wrong view type. The Apple Music and play buttons are kept in private fields
 * so unbind can remove their listeners after it clears the target's fields. A binding can be
 * unbound only once.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import group.com.bonologue.songtrivia.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SongDetailActivity_ViewBinding<T extends SongDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  protected T target;

  private View appleMusicView;

  private View playView;

  public SongDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtSongName = Utils.findRequiredViewAsType(source, R.id.txt_song_name, "field 'txtSongName'", TextView.class);
    target.txtSingerName = Utils.findRequiredViewAsType(source, R.id.txt_singer_name, "field 'txtSingerName'", TextView.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    // The message names both the field and the click method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.btn_apple_music, "field 'btnAppleMusic' and method 'onAppleMusicClicked'");
    target.btnAppleMusic = Utils.castView(view, R.id.btn_apple_music, "field 'btnAppleMusic'", ImageView.class);
    appleMusicView = view;
    // DebouncingOnClickListener filters repeated taps, so a fast double tap runs
    // onAppleMusicClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onAppleMusicClicked();
      }
    });
    // layoutMetaData is bound as a plain View, with no type check.
    target.layoutMetaData = Utils.findRequiredView(source, R.id.layout_meta_data, "field 'layoutMetaData'");
    target.imgGradient = Utils.findRequiredViewAsType(source, R.id.img_gradient, "field 'imgGradient'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.song_detail_play, "field 'songDetailPlay' and method 'onSongDetailPlayClicked'");
    target.songDetailPlay = Utils.castView(view, R.id.song_detail_play, "field 'songDetailPlay'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onSongDetailPlayClicked();
      }
    });
    target.songDetailShare = Utils.findRequiredViewAsType(source, R.id.song_detail_share, "field 'songDetailShare'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      // A second unbind ends here because the first one set target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.txtSongName = null;
    target.txtSingerName = null;
    target.imgBackground = null;
    target.btnAppleMusic = null;
    target.layoutMetaData = null;
    target.imgGradient = null;
    target.songDetailPlay = null;
    target.songDetailShare = null;
    target.progress = null;
    // The anonymous listeners capture the target, so clearing them drops the views' reference back
    // to the activity.
    appleMusicView.setOnClickListener(null);
    appleMusicView = null;
    playView.setOnClickListener(null);
    playView = null;
    this.target = null;
  }
}
