/*
 * Shows one singer's detail list. onCreate finds the singer, either by key in the configured
 * singer list for a deep link or from a parcelled extra, and populateList turns it into rows for
 * the adapter. When the singer has no songs yet, populateList asks SharkolikApi for the full
 * record with this activity as the Retrofit callback, and onResponse rebuilds the rows from the
 * fetched album. openGamePlay loads the poster, stores it in static BitmapLoader.firstBitmap and
 * starts GamePlayActivity. onDestroy clears BitmapLoader.thirdBitmap, which SingerListActivity
 * sets before opening this screen.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import android.support.v4.content.ContextCompat;
import app.data.SharkolikApi;
import app.download.TintTransformation;
import group.com.bonologue.songtrivia.BitmapLoader;
import group.com.bonologue.songtrivia.GameConstants;
import group.com.bonologue.songtrivia.R;
import image.GrayscaleTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import profile.image.ProfileImageLoader;
import app.audio.ConfigManager;
import app.music.Album;
import app.music.CoverImage;
import com.bumptech.glide.load.Transformation;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.ListUtils;

/**
 * Implements Callback<Album> so the activity itself receives the response to the detail request
 * made in populateList.
 */
public class SingerDetailActivity extends BaseActivity implements Callback<Album> {

    ListView listView;
    /**
     * singer is the album the screen was opened with; currentSinger starts as the same object and
     * is replaced in onResponse by the fetched album, which takes singer's key and title.
     */
    Album singer, currentSinger;
    SingerDetailAdapter adapter;
    /**
     * -1 is the fallback when the intent carries no colour extras; as an ARGB int it is opaque
     * white. strokeColor becomes the tint in openGamePlay.
     */
    int strokeColor =-1, backgroundColor=-1;
    HeaderHolder headerHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singer_detail);
        // A deep link carries only a singer key, so the album is looked up in the configured list;
        // with no match singer stays null and the screen finishes below.
        if (getIntent().getBooleanExtra("is_deep_link_flag", false)) {
            String singerId = getIntent().getStringExtra("singer-id");
            Album foundAlbum = null;
            // The first album whose key equals the id wins, and the loop stops there, so later
            // duplicates of the same key are ignored.
            for (Album album: ConfigManager.getInstance().config.singerLists)
                if (album.key.equals(singerId)){
                    foundAlbum = album;
                    break;
                }
            singer = foundAlbum;
        } else
            singer = getIntent().getParcelableExtra("singer");
        // A link to no configured singer has nothing to show.
        if (singer == null) {
            finish();
            return;
        }
        listView = (ListView) findViewById(R.id.list_view);
        strokeColor = getIntent().getIntExtra("stroke-color", -1);
        backgroundColor = getIntent().getIntExtra("background-color", -1);
        // currentSinger starts as the passed singer so the header can show at once;
        // populateList(true) creates the adapter and may start the detail fetch.
        currentSinger = singer;
        populateList(true);
    }

    /**
     * creatingAdapter is true only from onCreate; later calls hand new rows to the existing
     * adapter through setItems.
     */
    private void populateList(boolean creatingAdapter) {
        // Row order is the singer header first; only when top songs exist do the top-songs title,
        // up to four songs, an ImageView, the similar-artists title and a ViewPager follow. Each
        // row kind is a different object type.
        ArrayList<Object> dataList = new ArrayList<>();
        dataList.add(currentSinger);
        if (!ListUtils.isEmpty(currentSinger.topSongs)) {
//            Add song section
            dataList.add(new String(getString(R.string.title_top_songs)));
            GameConstants.getMaxRetries();
            // Caps the songs at four: with 7 top songs index is 4 and subList(0, 4) keeps the
            // first four; with 2 both are kept.
            int index = currentSinger.topSongs.size() > 4 ? 4 : currentSinger.topSongs.size();
            dataList.addAll(currentSinger.topSongs.subList(0, index));

//            Add similar singer section
            dataList.add(new ImageView(this));
            dataList.add(new String(getString(R.string.title_similar_artists)));
            dataList.add(new ViewPager(this));
        }
        if (creatingAdapter) {
            adapter = new SingerDetailAdapter(this, dataList);
            listView.setAdapter(adapter);
        } else
            adapter.setItems(dataList);
        // The request is sent on every populateList call while songs is null. It carries the saved
        // categories version, or "-1" when none is saved, and the singer key.
        if (currentSinger.songs == null) {
            SharkolikApi.getInstance().fetchSingerDetail(String.valueOf(getCategoryPreferences().getInt("categories-version", -1)), currentSinger.key, this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the static reference to the cover bitmap that SingerListActivity stored before
        // starting this screen.
        BitmapLoader.thirdBitmap = null;
    }


    @Override
    public void onFailure(Call<Album> call, Throwable t) {

    }

    @Override
    public void onResponse(Call<Album> call, Response<Album> response) {
        if (response!=null && response.isSuccessful() && response.isSuccessful()) {
            // The fetched body replaces currentSinger, but key and title are copied from singer so
            // they match the record the screen was opened with.
            currentSinger = response.body();
            currentSinger.key = singer.key;
            currentSinger.title = singer.title;
            populateList(false);
        }
    }

    public final void openGamePlay() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels, height = metrics.heightPixels;
        // Requests the poster at full screen size with "?gameplay=true" appended, and supplies
        // grayscale, strokeColor tint and centre-crop transformations through getTransformations.
        new ProfileImageLoader(currentSinger.posterUrl + "?gameplay=true", width, height){
            GrayscaleTransformation grayscaleTransform = new GrayscaleTransformation(SingerDetailActivity.this);

            CenterCrop cropTransform = new CenterCrop(SingerDetailActivity.this);

            TintTransformation tintTransform = new TintTransformation(SingerDetailActivity.this, strokeColor);

            @Override
            protected void onPostExecute(Object result) {
                CoverImage coverImage = (CoverImage) result;
                // A poster that failed to load starts no game.
                if (coverImage == null) {
                    return;
                }
                // The bitmap reaches the next screen through static BitmapLoader.firstBitmap; only
                // the game flag and the singer travel in the intent.
                BitmapLoader.firstBitmap = null;
                BitmapLoader.firstBitmap = coverImage.image;
                Intent intent=new Intent(SingerDetailActivity.this, GamePlayActivity.class);
                intent.putExtra("is-singer-game", true);
                intent.putExtra("singer-info", currentSinger);
                // From Lollipop on, the header cover image is shared with the game screen under
                // the transition name "category_image"; older versions start without a shared
                // element.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(SingerDetailActivity.this, headerHolder.coverImage, "category_image");
                    startActivity(intent, options.toBundle());
                } else
                    startActivity(intent);

            }

            @Override
            public Transformation<Bitmap>[] getTransformations() {
                return new Transformation[]{grayscaleTransform, tintTransform, cropTransform};

            }
        }.execute();
    }

    // Tints the header views with the colors taken from the singer's cover image.
    void applyHeaderColors(Bitmap bitmap, int accentColor, int fillColor) {
        headerHolder.coverImage.setImageBitmap(bitmap);
        // Keeps the accent's RGB and sets alpha to 50 of 255, so the source-over filter lays a
        // faint wash over the frame. For example, accent 0xFFE91E63 becomes 0x32E91E63.
        int argb = Color.argb(50, Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor));
        headerHolder.headerFrame.getBackground().setColorFilter(new PorterDuffColorFilter(argb, PorterDuff.Mode.SRC_OVER));
        headerHolder.playButton.setTextColor(accentColor);
        // The play button background is cast to RippleDrawable from Lollipop on and to
        // StateListDrawable before. In both cases its first two layers are cast to
        // GradientDrawable, so the drawable resource must keep that structure.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((GradientDrawable) ((RippleDrawable) headerHolder.playButton.getBackground()).getDrawable(0)).setStroke(1, accentColor);
            ((GradientDrawable) ((RippleDrawable) headerHolder.playButton.getBackground()).getDrawable(1)).setStroke(1, accentColor);
        } else {
            // Below Lollipop the state list's children are read from its constant state, and
            // children 0 and 1 both get a 1 px accent stroke.
            DrawableContainer.DrawableContainerState state = (DrawableContainer.DrawableContainerState) ((StateListDrawable) headerHolder.playButton.getBackground()).getConstantState();
            Drawable[] children = new Drawable[0];
            if (state != null)
                children = state.getChildren();
            GradientDrawable normalShape = (GradientDrawable) children[0];
            GradientDrawable pressedShape = (GradientDrawable) children[1];
            normalShape.setStroke(1, accentColor);
            pressedShape.setStroke(1, accentColor);
        }
        headerHolder.subtitleText.setTextColor(accentColor);
        headerHolder.bottomLayout.setBackgroundColor(fillColor);
        // The gradient fades upward from fillColor to transparent, so the image blends into the
        // bottom layout painted the same colour.
        int[] colors = new int[]{fillColor, ContextCompat.getColor(this, android.R.color.transparent)};
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        headerHolder.gradientView.setImageDrawable(gradient);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed() so the fade replaces the default transition of the
        // finishing activity.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
