package group.com.bonologue.songtrivia.ui.activities;

/**
 * Forwards leaderboard button clicks to onLeaderBoardClicked on the activity it was created for.
 */
final class GameResultsActivity_ViewBinding$1
  extends butterknife.internal.DebouncingOnClickListener
{

    GameResultsActivity_ViewBinding$1(GameResultsActivity_ViewBinding viewBinding, GameResultsActivity gameResultsActivity)
    {
        binding = viewBinding;
        activity = gameResultsActivity;
    }

    @Override
    public final void doClick(android.view.View view)
    {
        activity.onLeaderBoardClicked();
    }

    final GameResultsActivity activity;

    final GameResultsActivity_ViewBinding binding;
}
