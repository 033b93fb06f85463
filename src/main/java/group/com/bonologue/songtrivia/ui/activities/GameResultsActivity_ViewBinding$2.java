package group.com.bonologue.songtrivia.ui.activities;

/**
 * Forwards share button clicks to onSharedClicked on the activity it was created for.
 */
final class GameResultsActivity_ViewBinding$2
  extends butterknife.internal.DebouncingOnClickListener
{

    GameResultsActivity_ViewBinding$2(GameResultsActivity_ViewBinding viewBinding, GameResultsActivity gameResultsActivity)
    {
        binding = viewBinding;
        activity = gameResultsActivity;
    }

    @Override
    public final void doClick(android.view.View view)
    {
        activity.onSharedClicked();
    }

    final GameResultsActivity activity;

    final GameResultsActivity_ViewBinding binding;
}
