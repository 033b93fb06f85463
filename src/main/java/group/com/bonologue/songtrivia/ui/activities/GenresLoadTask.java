package group.com.bonologue.songtrivia.ui.activities;

import android.os.AsyncTask;

import app.music.HomeData;

final class GenresLoadTask
  extends AsyncTask<HomeData, Void, Void>
{
  GenresLoadTask(GenresActivity paramGenresActivity)
  {
    this.activity = paramGenresActivity;
  }
  
  /**
   * Exactly one HomeData is expected. Calling with no arguments throws
   * ArrayIndexOutOfBoundsException.
   */
  protected final Void doInBackground(HomeData... paramVarArgs)
  {
    songData = paramVarArgs[0];
    GenresActivity.getAppComponent().saveCategories(songData);
    return null;
  }
  
  protected final void onPostExecute(Void paramVoid)
  {
    super.onPostExecute(paramVoid);
    // UI work is skipped once the activity is finishing or the task was cancelled. The deep link
    // is handled before genres are shown.
    if ((!activity.isFinishing()) && (!isCancelled()))
    {
      activity.handleDeepLink(activity.getIntent());
      activity.showGenres(songData);
    }
  }
  
  private HomeData songData;
  final GenresActivity activity;
}
