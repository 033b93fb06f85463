/*
 * Builds a TaskStackBuilder for each deep link path, whose intents form the back stack to create.
 * The last intent added is the screen shown, and Back walks down toward GenresActivity, which is
 * first in every stack. AppDeepLinkParser finds these handlers through name strings, so their
 * names and their (Context, Bundle) signature must stay as they are.
 */
package group.com.bonologue.songtrivia.deeplink;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;

import group.com.bonologue.songtrivia.ui.activities.GenresActivity;
import group.com.bonologue.songtrivia.ui.activities.SingerDetailActivity;
import group.com.bonologue.songtrivia.ui.activities.SingerListActivity;

public class DeepLinkHandlers {
    /**
     * Three levels, genres then singer list then singer detail, so Back from the detail screen
     * lands on the singer list.
     */
    @AppDeepLink("/genres/singers/{singer-id}")
    public static TaskStackBuilder intentForSingerDetail(Context context, Bundle bundle) {
        Intent genresIntent = new Intent(context, GenresActivity.class);
        Intent singerListIntent = new Intent(context, SingerListActivity.class);
        Intent singerDetailIntent = new Intent(context, SingerDetailActivity.class);
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntent(genresIntent);
        taskStackBuilder.addNextIntent(singerListIntent);
        taskStackBuilder.addNextIntent(singerDetailIntent);
        return taskStackBuilder;
    }
    @AppDeepLink("/genres/singers")
    public static TaskStackBuilder intentForSingers(Context context, Bundle bundle) {
        Intent genresIntent = new Intent(context, GenresActivity.class);
        Intent singerListIntent = new Intent(context, SingerListActivity.class);
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntent(genresIntent);
        taskStackBuilder.addNextIntent(singerListIntent);
        return taskStackBuilder;
    }
    /**
     * Skips the singer list, so Back from the detail screen goes straight to genres; this
     * separates the singular /singer/ path from the plural one above.
     */
    @AppDeepLink("/genres/singer/{singer-id}")
    public static TaskStackBuilder intentForFastSingerDetail(Context context, Bundle bundle) {
        Intent genresIntent = new Intent(context, GenresActivity.class);
        Intent singerDetailIntent = new Intent(context, SingerDetailActivity.class);
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntent(genresIntent);
        taskStackBuilder.addNextIntent(singerDetailIntent);
        return taskStackBuilder;
    }
    /**
     * A single intent, so the stack holds only the genres screen.
     */
    @AppDeepLink("/genres")
    public static TaskStackBuilder intentForGenres(Context context, Bundle bundle) {
        Intent genresIntent = new Intent(context, GenresActivity.class);
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntent(genresIntent);
        return taskStackBuilder;
    }
}
