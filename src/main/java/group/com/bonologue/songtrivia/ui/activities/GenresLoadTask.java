/*
 * Saves the given home data as category preferences off the main thread. Then, if the genres
 * screen is still open and the task was not cancelled, it handles the screen's launch intent as a
 * deep link and shows the genres.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.os.AsyncTask;

import app.music.HomeData;

final class GenresLoadTask
  extends AsyncTask<HomeData, Void, Void>
{
  GenresLoadTask(GenresActivity genresActivity)
  {
    this.activity = genresActivity;
  }
  
  protected final Void doInBackground(HomeData... homeData)
  {
    loadedData = homeData[0];
    GenresActivity.getCategoryPreferences().saveCategories(loadedData);
    return null;
  }
  
  protected final void onPostExecute(Void result)
  {
    super.onPostExecute(result);
    if ((!activity.isFinishing()) && (!isCancelled()))
    {
      activity.handleDeepLink(activity.getIntent());
      activity.showGenres(loadedData);
    }
  }
  
  private HomeData loadedData;
  final GenresActivity activity;
}
