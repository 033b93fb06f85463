package group.com.bonologue.songtrivia.ui.activities;

/**
 * Forwards share button clicks to onSharedClicked on the activity it was created for.
 */
final class GameResultsActivity_ViewBinding$2
  extends binding.SingleClickListener
{

    GameResultsActivity_ViewBinding$2(GameResultsActivity_ViewBinding viewBinding, GameResultsActivity gameResultsActivity)
    {
        binding = viewBinding;
        activity = gameResultsActivity;
    }

    @Override
    public final void doClick()
    {
        activity.onSharedClicked();
    }

    final GameResultsActivity activity;

    final GameResultsActivity_ViewBinding binding;
}
