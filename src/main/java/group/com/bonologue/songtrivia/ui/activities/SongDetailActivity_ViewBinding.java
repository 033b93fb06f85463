package group.com.bonologue.songtrivia.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the song detail views and both click handlers from the source view. The two clickable
 * views are also kept in this binding's own fields.
 */
public class SongDetailActivity_ViewBinding<T extends SongDetailActivity> implements Unbinder {
  protected T target;

  private View view2131296313;

  private View view2131296564;

  public SongDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtSongName = Utils.findRequiredViewAsType(source, 2131296613, "field 'txtSongName'", TextView.class);
    target.txtSingerName = Utils.findRequiredViewAsType(source, 2131296612, "field 'txtSingerName'", TextView.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, 2131296415, "field 'imgBackground'", ImageView.class);
    // The clickable view is looked up once as a plain View. It is then cast into the target's
    // field, and the same instance receives the listener that forwards to the activity.
    view = Utils.findRequiredView(source, 2131296313, "field 'btnAppleMusic' and method 'onAppleMusicClicked'");
    target.btnAppleMusic = Utils.castView(view, 2131296313, "field 'btnAppleMusic'", ImageView.class);
    // Holds this binding's reference to the view that carries the click listener.
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onAppleMusicClicked();
      }
    });
    target.layoutMetaData = Utils.findRequiredView(source, 2131296435, "field 'layoutMetaData'");
    target.imgGradient = Utils.findRequiredViewAsType(source, 2131296419, "field 'imgGradient'", ImageView.class);
    view = Utils.findRequiredView(source, 2131296564, "field 'songDetailPlay' and method 'onSongDetailPlayClicked'");
    target.songDetailPlay = Utils.castView(view, 2131296564, "field 'songDetailPlay'", ImageView.class);
    view2131296564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onSongDetailPlayClicked();
      }
    });
    target.songDetailShare = Utils.findRequiredViewAsType(source, 2131296565, "field 'songDetailShare'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, 2131296500, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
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
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    this.target = null;
  }
}
