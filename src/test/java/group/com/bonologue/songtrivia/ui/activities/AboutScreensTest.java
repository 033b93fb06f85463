/*
 * Covers AboutActivity, whose version lines, styled link text and link taps are checked, and
 * AutoResizeTextViewActivity, whose text size is sampled after each tap. click performs a view
 * click, idles the main looper so posted handlers run, and returns the activity the screen
 * started.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.mikepenz.aboutlibraries.ui.LibsActivity;

import org.junit.Test;

import app.music.HomeData;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import group.com.bonologue.songtrivia.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutScreensTest {

    @Test
    public void aboutShowsEntriesAndOpensLinks() {
        HomeData saved = new HomeData();
        saved.dataVersion = "7";
        // Saved before the activity is built, so its catalog line shows data version 7.
        BaseActivity.getCategoryPreferences().saveCategories(saved);
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("Katalog\nv7", about.txtCatalogVersion.getText().toString());
        assertEquals("Uygulama\nv1.0 (1)", about.txtVersion.getText().toString());
        Spanned twitter = (Spanned) about.txtTwitter.getText();
        // The first RelativeSizeSpan must begin at character 8 of the link text.
        assertEquals(8, twitter.getSpanStart(twitter.getSpans(0, twitter.length(), RelativeSizeSpan.class)[0]));

        assertEquals(Uri.parse("https://twitter.com/songquizteam"), click(about, R.id.txtTwitter).getData());
        assertEquals(Uri.parse(AboutActivity.facebookUrl), click(about, R.id.txtFacebook).getData());
        Intent licenses = click(about, R.id.txtLicenses);
        assertEquals(LibsActivity.class.getName(), licenses.getComponent().getClassName());
        // Licences open the AboutLibraries activity, with its style passed as an extra.
        assertEquals("LIGHT_DARK_TOOLBAR", licenses.getStringExtra("ABOUT_LIBRARIES_STYLE"));
    }

    private static Intent click(AboutActivity about, int id) {
        about.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(about).getNextStartedActivity();
    }

    @Test
    public void eachTapFitsTheNextText() {
        // textIndex is static and survives between tests, so it is reset to start from the first
        // text.
        AutoResizeTextViewActivity.textIndex = 0;
        AutoResizeTextViewActivity activity = Robolectric.setupActivity(AutoResizeTextViewActivity.class);
        float[] sizes = new float[3];
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.btnChangeText).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            sizes[i] = activity.txt0.getTextSize();
        }
        assertEquals("Hello world how are you doing? It cold in Ankara", activity.txt0.getText().toString());
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.text_medium), sizes[1], 0);
        // Expected: the second text fits at text_medium exactly, the third ends smaller than the
        // first, and the first is no larger than the second; the sizes array is the failure
        // message.
        assertTrue(java.util.Arrays.toString(sizes), sizes[2] < sizes[0] && sizes[0] <= sizes[1]);
    }
}
