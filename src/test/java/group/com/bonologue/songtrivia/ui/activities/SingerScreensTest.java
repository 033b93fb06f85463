/*
 * Tests the singer screens against the local test server. It covers search in the singer list,
 * opening a singer and starting a singer game, dropping a poster load whose screen has gone or
 * that failed, and a singer detail page that fetches its own songs. setUp saves the server's
 * categories, which also hold the three listed singers. Opening a singer waits for its poster to
 * load on AsyncTask's serial executor, so drainLoads queues a marker task behind those loads and
 * then drains the main looper to deliver their results.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.atomic.AtomicBoolean;

import app.data.SharkolikApi;
import app.music.Album;
import app.music.AlbumItem;
import app.music.HomeData;
import app.music.Song;
import group.com.bonologue.songtrivia.BitmapLoader;
import group.com.bonologue.songtrivia.R;
import group.com.bonologue.songtrivia.TestServer;
import group.com.bonologue.songtrivia.pblc.ISharkolikServices;

import static group.com.bonologue.songtrivia.ui.activities.SongDetailActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingerScreensTest {
    /**
     * The saved categories, which also give the test its singer list.
     */
    private HomeData saved;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        saved = SharkolikApi.getInstance().retrofitCached.create(ISharkolikServices.class).getCategories().execute().body();
        BaseActivity.getCategoryPreferences().saveCategories(saved);
    }

    /**
     * The search view exists only once the toolbar menu is set up, so the helper waits for it,
     * expands the search item and waits for focus.
     */
    private static MenuItem openSearch(SingerListActivity list) throws Exception {
        waitFor(() -> list.searchView != null);
        MenuItem item = ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        item.expandActionView();
        waitFor(() -> list.searchView.hasFocus());
        return item;
    }

    @Test
    public void searchOpensTheSingerWhosePlayControlStartsASingerGame() throws Exception {
        SingerListActivity list = Robolectric.buildActivity(SingerListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.list_singer);
        assertEquals(3, rows.getAdapter().getCount());
        openSearch(list);
        // "owl" narrows the three singers to one.
        list.searchView.setText("owl");
        assertEquals(1, rows.getAdapter().getCount());
        // The singer opens only after its poster loads, so the test waits for the started
        // activity.
        rows.performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("The Iron Owls", ((Album) open.getParcelableExtra("singer")).title);
        Bitmap poster = BitmapLoader.thirdBitmap;
        // The background colour passed on is the poster's bottom-left pixel.
        assertEquals(poster.getPixel(0, poster.getHeight() - 1), open.getIntExtra("background-color", 0));
        // The singer's own poster.
        assertEquals(0xFF297D31, poster.getPixel(0, 0));

        SingerDetailActivity detail = Robolectric.buildActivity(SingerDetailActivity.class, open).setup().get();
        // Waits until the list has more than its header row and the header holder is bound.
        waitFor(() -> detail.adapter.getCount() > 1 && detail.headerHolder != null);
        assertEquals("The Iron Owls", detail.headerHolder.titleText.getText().toString());
        detail.headerHolder.playButton.performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent game = shadowOf(detail).getNextStartedActivity();
        assertEquals(GamePlayActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(game.getBooleanExtra("is-singer-game", false));
        // The game intent carries the same singer, identified by key "103".
        assertEquals("103", ((Album) game.getParcelableExtra("singer-info")).key);
    }

    /** Lets the poster loads end and their results reach the main thread. */
    private static void drainLoads() throws Exception {
        // The serial executor runs its tasks one at a time in order, so this marker runs only
        // after the poster loads queued before it. The looper drain then delivers their results.
        AtomicBoolean drained = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> drained.set(true));
        waitFor(drained::get);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPosterThatLoadsAfterItsScreenLeftOrFailsToLoadOpensNothing() throws Exception {
        BaseActivity.getCategoryPreferences().setFlag("first-time");
        ActivityController<GenresActivity> genres = Robolectric.buildActivity(GenresActivity.class).setup();
        ViewPager pager = genres.get().binding.singerSection.singerPager;
        waitFor(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        // The screen is destroyed before the poster load ends, so the late result must open
        // nothing.
        genres.pause().stop().destroy();
        drainLoads();
        assertNull(shadowOf(genres.get()).getNextStartedActivity());

        SingerListActivity list = Robolectric.buildActivity(SingerListActivity.class).setup().get();
        // The server stops, so this poster load fails and opens nothing.
        TestServer.stop();
        ((ListView) list.findViewById(R.id.list_singer)).performItemClick(null, 0, 0);
        drainLoads();
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void searchMatchesTheStartOfAWordAndClearingOrClosingShowsAll() throws Exception {
        SingerListActivity list = Robolectric.buildActivity(SingerListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.list_singer);
        MenuItem search = openSearch(list);
        // "LAN" matches the start of a word regardless of case, while "ane" in the middle of a
        // word matches nothing.
        list.searchView.setText("LAN");
        assertEquals("Nova Lane", ((Album) rows.getAdapter().getItem(0)).title);
        list.searchView.setText("ane");
        assertEquals(0, rows.getAdapter().getCount());
        // An empty query shows all three singers again, and closing the search does the same.
        list.searchView.setText("");
        assertEquals(3, rows.getAdapter().getCount());
        list.searchView.setText("d");
        assertEquals(1, rows.getAdapter().getCount());
        search.collapseActionView();
        assertEquals(3, rows.getAdapter().getCount());
    }

    @Test
    public void aSingerWithoutSongsIsFetchedAndShowsSongsIconsAndAlbums() throws Exception {
        Album singer = saved.singerLists.get(1);
        SingerDetailActivity detail = Robolectric.buildActivity(SingerDetailActivity.class,
                new Intent().putExtra("singer", singer)).setup().get();
        ListView rows = detail.findViewById(R.id.list_view);
        // The saved singer has no songs, so the detail screen has to fetch them.
        assertNull(singer.songs);
        // Header, title, four of the five top songs, icons, title, album strip.
        waitFor(() -> detail.adapter.getCount() == 9);
        // The header's colours come from the poster when the list passed none.
        waitFor(() -> detail.headerHolder.bottomLayout.getBackground() instanceof ColorDrawable);

        // Row 2 is the first top song; tapping it opens its detail.
        detail.adapter.getView(2, null, rows).performClick();
        assertEquals("Nova Lane", ((Song) shadowOf(detail).getNextStartedActivity().getParcelableExtra("song")).artistName);

        // Row 6 holds the social icons. A link the singer lacks is hidden, and a tapped one opens
        // its URL.
        IconsHolder icons = (IconsHolder) detail.adapter.getView(6, null, rows).getTag();
        assertEquals(View.GONE, icons.facebookIcon.getVisibility());
        icons.twitterIcon.performClick();
        assertEquals("https://twitter.com/novalane", shadowOf(detail).getNextStartedActivity().getDataString());

        // Row 8 is the album strip: three albums, and a tapped one opens with the singer's name.
        RecyclerView albums = ((SongsSectionHolder) detail.adapter.getView(8, null, rows).getTag()).albumsList;
        assertEquals(3, albums.getAdapter().getItemCount());
        albums.getAdapter().createViewHolder(albums, 1).itemView.performClick();
        Intent album = shadowOf(detail).getNextStartedActivity();
        assertEquals("Nova Lane 2", ((AlbumItem) album.getParcelableExtra("album")).name);
        assertEquals("Nova Lane", album.getStringExtra("singerName"));
    }
}
