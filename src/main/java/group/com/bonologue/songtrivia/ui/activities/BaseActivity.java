package group.com.bonologue.songtrivia.ui.activities;

import android.os.Build;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Choreographer;
import android.view.MenuItem;
import android.view.View;

import com.afollestad.materialdialogs.q_2;
import group.com.bonologue.songtrivia.CategoryPreferences;

public class BaseActivity
  extends AppCompatActivity
{
  public static CategoryPreferences getAppComponent()
  {
    return (CategoryPreferences)CategoryPreferences.get(CategoryPreferences.class);
  }
  
  public boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    // For this item id the activity goes back. The superclass still handles the item afterwards.
    if (paramMenuItem.getItemId() == 16908332) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(paramMenuItem);
  }
  
  public void addPressEffect(View paramView)
  {
    // Choreographer-based looper on API 16+, Handler-based before
    new dt.b_2(new av.j_2(Build.VERSION.SDK_INT >= 16 ? new av.b_2(Choreographer.getInstance()) : new av.c_2(new Handler())), paramView).a(new du.c_2(), View.SCALE_X, View.SCALE_Y).a();
  }
  
  // Shows a message dialog unless the activity is going away.
  public final void showDialog(String paramString, q_2 paramq_2)
  {
    if (isActivityUnusable()) {
      return;
    }
    // The message comes from the argument and the button text from a resource. A listener is
    // attached only when one is given.
    com.afollestad.materialdialogs.i_2 dialog = new com.afollestad.materialdialogs.i_2(this).a(paramString).c(2131691668).b();
    if (paramq_2 != null) {
      dialog.a(paramq_2);
    }
    dialog.e();
  }
  
  /**
   * isDestroyed exists only from API 17. On older devices only isFinishing is checked.
   */
  public final boolean isActivityUnusable() {
    return (isFinishing()) || ((Build.VERSION.SDK_INT >= 17) && (isDestroyed()));
  }
}
