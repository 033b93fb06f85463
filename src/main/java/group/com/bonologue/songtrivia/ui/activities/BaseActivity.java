/*
 * Shared base for the app's screens. It gives access to the category preferences, maps the toolbar
 * home button to back navigation, attaches a spring press-scale effect to views and shows
 * one-button dialogs only while the activity is still alive. Subclasses call addPressEffect and
 * showDialog for their own views and messages.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.os.Build;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Choreographer;
import android.view.MenuItem;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import app.motion.PressScaleMotion;
import app.physics.ChoreographerLooper;
import app.physics.HandlerLooper;
import app.physics.SpringContext;
import app.touch.SpringTouchBuilder;
import group.com.bonologue.songtrivia.CategoryPreferences;
import group.com.bonologue.songtrivia.R;

public class BaseActivity
  extends AppCompatActivity
{
  public static CategoryPreferences getCategoryPreferences()
  {
    return CategoryPreferences.get(CategoryPreferences.class);
  }
  
  public boolean onOptionsItemSelected(MenuItem menuItem)
  {
    // The home item triggers back navigation but still falls through to the superclass, whose
    // result is returned.
    if (menuItem.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(menuItem);
  }
  
  /**
   * Each call builds its own spring context, so every view gets a separate spring driving both
   * SCALE_X and SCALE_Y through PressScaleMotion.
   */
  public void addPressEffect(View view)
  {
    // Choreographer-based looper on API 16+, Handler-based before
    new SpringTouchBuilder(new SpringContext(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? new ChoreographerLooper(Choreographer.getInstance()) : new HandlerLooper(new Handler())), view).addSpring(new PressScaleMotion(), View.SCALE_X, View.SCALE_Y).build();
  }
  
  // Shows a message dialog unless the activity is going away.
  public final void showDialog(String message, MaterialDialog.SingleButtonCallback callback)
  {
    if (isActivityUnusable()) {
      return;
    }
    // Not cancelable, so only the positive button closes the dialog; the callback, when given,
    // runs on that press.
    MaterialDialog.Builder dialog = new MaterialDialog.Builder(this).title(message).positiveText(R.string.ok).cancelable(false);
    if (callback != null) {
      dialog.onPositive(callback);
    }
    dialog.show();
  }
  
  public final boolean isActivityUnusable() {
    // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
    return (isFinishing()) || ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) && (isDestroyed()));
  }
}
