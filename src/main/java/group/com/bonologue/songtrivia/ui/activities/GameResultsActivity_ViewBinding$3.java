package group.com.bonologue.songtrivia.ui.activities;

/**
 * Forwards play-again button clicks to onPlayAgainClicked on the activity it was created for.
 */
final class GameResultsActivity_ViewBinding$3
  extends butterknife.internal.DebouncingOnClickListener
{

    GameResultsActivity_ViewBinding$3(GameResultsActivity_ViewBinding viewBinding, GameResultsActivity gameResultsActivity)
    {
        binding = viewBinding;
        activity = gameResultsActivity;
    }

    @Override
    public final void doClick(android.view.View view)
    {
        activity.onPlayAgainClicked();
    }

    final GameResultsActivity activity;

    final GameResultsActivity_ViewBinding binding;
}
