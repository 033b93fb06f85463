/*
 * Walks the first-run path under Robolectric: the launcher, the activity it starts, the sign-in
 * dialog behind the start button, and the genre list reached after declining. open builds
 * whichever activity the previous screen started, so each step depends on the one before, and
 * settle advances the main looper so posted work and server replies land before a capture. print
 * dumps the visible text to the console and draws the decor view into a numbered PNG.
 */
package group.com.bonologue.songtrivia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.audio.ConfigManager;
import app.music.Category;
import group.com.bonologue.songtrivia.ui.activities.GenresActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: opens the launcher as on a phone's first start, against the content
 * stand-in, and prints each screen it reaches as text and saves it as a screenshot in target/screens.
 * Not part of the test run (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTour {

    /**
     * Counts captures and numbers both the heading and the file name, for example 3-Dialog.png for
     * the third.
     */
    private int screens;

    @Test
    public void tour() throws Exception {
        // Started before the launcher is built, since the app reads the server address from a
        // system property.
        TestServer.start();
        Activity launcher = Robolectric.buildActivity(GenresActivity.class).setup().get();
        show(launcher);
        Activity intro = open(shadowOf(launcher).getNextStartedActivity());
        intro.findViewById(R.id.btn_start).performClick();
        settle();
        MaterialDialog signIn = (MaterialDialog) ShadowDialog.getLatestDialog();
        show(signIn);
        // After the negative button, the activity the intro starts next is opened.
        signIn.getActionButton(DialogAction.NEGATIVE).performClick();
        Activity genres = open(shadowOf(intro).getNextStartedActivity());
        // Up to 50 settles, each 1.5 s of looper time, until the genre list has children, so a
        // slow load still reaches the capture.
        for (int i = 0; i < 50 && ((ViewGroup) genres.findViewById(R.id.genre_list)).getChildCount() == 0; i++) {
            settle();
        }
        show(genres);
        // Adds the poster file names from the loaded config, which the text dump does not include.
        for (Category category : ConfigManager.getInstance().config.categories) {
            System.out.println("  grid poster: " + category.name + " (" + category.posterFileName() + ")");
        }
    }

    private Activity open(Intent intent) throws Exception {
        // Builds the started class with that same intent, so its extras arrive; setup runs create,
        // start and resume.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        settle();
        show(activity);
        return activity;
    }

    private static void settle() throws InterruptedException {
        // Looper time fires posted and delayed tasks; the real 50 ms sleep gives background
        // threads time to post back.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
            Thread.sleep(50);
        }
    }

    private void show(Activity activity) throws Exception {
        print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    private void show(Dialog dialog) throws Exception {
        print("Dialog", dialog.getWindow().getDecorView());
    }

    private void print(String name, View root) throws Exception {
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("=== Screen " + (++screens) + ": " + name + "\n" + text);
        // A view not yet laid out has zero size, and createBitmap rejects a zero dimension.
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, screens + "-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder text) {
        // A hidden view's whole subtree is skipped, so only what is on screen is listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Drawn off-screen, a fade-in would never advance: show its end.
        view.clearAnimation();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("  ").append(((TextView) view).getText()).append('\n');
        }
        // A list is summarised by its adapter's item count; its attached rows are still walked
        // below as children.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            text.append("  [a list of ").append(((RecyclerView) view).getAdapter().getItemCount()).append(" items]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
