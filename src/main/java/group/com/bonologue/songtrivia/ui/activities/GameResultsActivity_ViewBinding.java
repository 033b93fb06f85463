package group.com.bonologue.songtrivia.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import group.com.bonologue.songtrivia.R;

/**
 * Finds the results screen's views, stores them in the activity's fields and wires the leader
 * board, share and play again buttons to their click methods through three listener classes. The
 * listeners extend DebouncingOnClickListener, so rapid repeat taps are filtered before they reach
 * the activity. unbind reverses all of this and must run only once after construction.
 */
public class GameResultsActivity_ViewBinding<T extends GameResultsActivity> implements Unbinder {

  protected T target;

  private View leaderBoardView;
  private View shareView;
  private View playAgainView;

  public GameResultsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.txtCheering = Utils.findRequiredViewAsType(source, R.id.txt_cheering, "field 'txtCheering'", TextView.class);
    target.txtScore = Utils.findRequiredViewAsType(source, R.id.txt_score, "field 'txtScore'", TextView.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.lstSongs = Utils.findRequiredViewAsType(source, R.id.lst_songs, "field 'lstSongs'", ListView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);

    // Each button view is kept in a field so unbind can remove its listener later.
    leaderBoardView = Utils.findRequiredView(source, R.id.btn_leader_board, "field 'btnLeaderBoard' and method 'onLeaderBoardClicked'");
    target.btnLeaderBoard = leaderBoardView;
    // The @OnClick methods are reached only through the nested listener classes below; the
    // views are kept in fields of this binding.
    leaderBoardView.setOnClickListener(new LeaderBoardClickListener(this, target));

    shareView = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onSharedClicked'");
    target.btnShare = shareView;
    shareView.setOnClickListener(new ShareClickListener(this, target));

    playAgainView = Utils.findRequiredView(source, R.id.btn_play_again, "field 'btnPlayAgain' and method 'onPlayAgainClicked'");
    target.btnPlayAgain = playAgainView;
    playAgainView.setOnClickListener(new PlayAgainClickListener(this, target));
  }

  /**
   * Clears every view field in the activity, removes the three click listeners and drops the
   * target. A second call finds target null and throws IllegalStateException.
   */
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
    // Removing each listener before dropping the view reference leaves no view holding a listener
    // that points back to the activity.
    leaderBoardView.setOnClickListener(null);
    leaderBoardView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    playAgainView.setOnClickListener(null);
    playAgainView = null;
    this.target = null;
  }

  /**
   * Forwards a debounced click on the leader board button to onLeaderBoardClicked.
   */
  static final class LeaderBoardClickListener
      extends DebouncingOnClickListener
  {

    LeaderBoardClickListener(GameResultsActivity_ViewBinding viewBinding, GameResultsActivity gameResultsActivity)
    {
      binding = viewBinding;
      activity = gameResultsActivity;
    }

    @Override
    public final void doClick(View view)
    {
      activity.onLeaderBoardClicked();
    }

    final GameResultsActivity activity;

    final GameResultsActivity_ViewBinding binding;
  }

  /**
   * Forwards a debounced click on the share button to onSharedClicked.
   */
  static final class ShareClickListener
      extends DebouncingOnClickListener
  {

    ShareClickListener(GameResultsActivity_ViewBinding viewBinding, GameResultsActivity gameResultsActivity)
    {
      binding = viewBinding;
      activity = gameResultsActivity;
    }

    @Override
    public final void doClick(View view)
    {
      activity.onSharedClicked();
    }

    final GameResultsActivity activity;

    final GameResultsActivity_ViewBinding binding;
  }

  /**
   * Forwards a debounced click on the play again button to onPlayAgainClicked, which may show an
   * ad before a new round starts.
   */
  static final class PlayAgainClickListener
      extends DebouncingOnClickListener
  {

    PlayAgainClickListener(GameResultsActivity_ViewBinding viewBinding, GameResultsActivity gameResultsActivity)
    {
      binding = viewBinding;
      activity = gameResultsActivity;
    }

    @Override
    public final void doClick(View view)
    {
      activity.onPlayAgainClicked();
    }

    final GameResultsActivity activity;

    final GameResultsActivity_ViewBinding binding;
  }
}

