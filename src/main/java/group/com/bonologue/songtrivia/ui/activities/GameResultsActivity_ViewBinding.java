package group.com.bonologue.songtrivia.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import group.com.bonologue.songtrivia.R;

/**
 * Binds the activity's fields and wires its three buttons to their click handlers.
 */
public class GameResultsActivity_ViewBinding<T extends GameResultsActivity> implements Unbinder {

  protected T target;

  private View leaderBoardView;
  private View shareView;
  private View playAgainView;

  public GameResultsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids fails at bind time.
    target.txtCheering = Utils.findRequiredViewAsType(source, R.id.txt_cheering, "field 'txtCheering'", TextView.class);
    target.txtScore = Utils.findRequiredViewAsType(source, R.id.txt_score, "field 'txtScore'", TextView.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.lstSongs = Utils.findRequiredViewAsType(source, R.id.lst_songs, "field 'lstSongs'", ListView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);

    // The description names both the field and the handler, so an error message points at both.
    leaderBoardView = Utils.findRequiredView(source, R.id.btn_leader_board, "field 'btnLeaderBoard' and method 'onLeaderBoardClicked'");
    target.btnLeaderBoard = (View) leaderBoardView;
    // The @OnClick methods are reached only through these SingleClickListener subclasses; the
    // views are kept in fields of this binding.
    leaderBoardView.setOnClickListener(new GameResultsActivity_ViewBinding$1(this, target));

    shareView = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onSharedClicked'");
    target.btnShare = (View) shareView;
    shareView.setOnClickListener(new GameResultsActivity_ViewBinding$2(this, target));

    playAgainView = Utils.findRequiredView(source, R.id.btn_play_again, "field 'btnPlayAgain' and method 'onPlayAgainClicked'");
    target.btnPlayAgain = (View) playAgainView;
    playAgainView.setOnClickListener(new GameResultsActivity_ViewBinding$3(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.txtCheering = null;
    target.txtScore = null;
    target.imgBackground = null;
    target.lstSongs = null;
    target.progress = null;
    target.btnLeaderBoard = null;
    target.btnShare = null;
    target.btnPlayAgain = null;
    leaderBoardView.setOnClickListener(null);
    leaderBoardView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    playAgainView.setOnClickListener(null);
    playAgainView = null;
    this.target = null;
  }
}
