package group.com.bonologue.songtrivia.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import compat.PathResolver;
import group.com.bonologue.songtrivia.BitmapLoader;
import group.com.bonologue.songtrivia.R;
import image.ImageFetchOptions;
import app.audio.AudioManager;
import app.music.AlbumItem;
import app.music.Song;
import org.michaelevans.colorart.library.ColorArt;
import util.PaletteColors;

public class SongDetailActivity extends BaseActivity {

    @BindView
    TextView txtSingerName, txtSongName;
    @BindView
    ImageView songDetailShare,songDetailPlay, imgGradient, imgBackground;
    @BindView
    ImageView btnAppleMusic;
    @BindView
    ProgressBar progress;
    @BindView
    View layoutMetaData;

    String singerName;
    Song song = null;
    AlbumItem album = null;
    AudioManager player;

    /**
     * On a loaded image, shows it and derives the palette from its bitmap. On an exception, closes
     * the screen.
     */
    aq.h_2<String, ai.b_2> imageCallback = new aq.h_2() {
        @Override
        public boolean a(Object resource) {
            ai.b_2 drawable = (ai.b_2) resource;
            imgBackground.setImageDrawable(drawable);

            if (drawable instanceof GlideBitmapDrawable) {
                Bitmap bitmap = ((GlideBitmapDrawable) drawable).a.a;
                // A recycled bitmap cannot be cropped or sampled in applyPalette, so it is
                // skipped.
                if (bitmap != null && !bitmap.isRecycled()) {
                    applyPalette(bitmap);
                    // this is the final bitmap you can use
                }

            }
            return true;
        }

        @Override
        public boolean a(Exception e) {
            finish();
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_detail);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out_animation);

        ButterKnife.bind(this);
        addPressEffect(btnAppleMusic);
        // Without extras there is neither a song nor an album to show.
        if (getIntent().getExtras() == null) {
            finish();
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = imgBackground.getLayoutParams();
        // The background is square at screen width. The gradient strip is a tenth of that, so a
        // 1080px-wide screen gives 1080x1080 and 108px.
        params.width = metrics.widthPixels;
        params.height = metrics.widthPixels;
        imgBackground.setLayoutParams(params);

        ViewGroup.LayoutParams paramsGradient = imgGradient.getLayoutParams();
        paramsGradient.width = metrics.widthPixels;
        paramsGradient.height = metrics.widthPixels / 10;
        imgGradient.setLayoutParams(paramsGradient);


        singerName = getIntent().getStringExtra("singerName");
        // A "song" extra selects song mode, with a play button and a player. Otherwise the screen
        // shows an album and the play button is gone.
        if (getIntent().getParcelableExtra("song") != null) {
            songDetailPlay.setVisibility(View.VISIBLE);
            song = getIntent().getParcelableExtra("song");
            // A bitmap already held in the static field is used directly instead of being loaded
            // again.
            if (BitmapLoader.secondBitmap != null) {
                applyPalette(BitmapLoader.secondBitmap);
            } else if (song.isLocal()){
                // Local covers are loaded without the ImageFetchOptions transformation that remote
                // covers get.
                u.g_2.a(this)
                        .a(song.localCoverUrl)
                        .f()
                        .b(imageCallback)

                        .b(metrics.widthPixels, metrics.widthPixels);
            } else{
                u.g_2.a(this)
                        .a(song.coverUrl)
                        .f()
                        .b(new y.g_2[]{new ImageFetchOptions(SongDetailActivity.this)})
                        .b(imageCallback)
                        .b(metrics.widthPixels, metrics.widthPixels);
            }

            player = new AudioManager(this);
            player.progressHandler.position = 0;
            player.listener = new SongDetailListener(this);
        } else {
            songDetailPlay.setVisibility(View.GONE);
            album = getIntent().getParcelableExtra("album");
            if (BitmapLoader.secondBitmap != null) {
                applyPalette(BitmapLoader.secondBitmap);
            } else if (!TextUtils.isEmpty(album.thumbnailUrl) && album.thumbnailUrl.startsWith("http")) {
                u.g_2.a(this)
                        .a(album.thumbnailUrl)
                        .f()
                        .b(imageCallback)
                        .b(metrics.widthPixels, metrics.widthPixels);
            } else {
                u.g_2.a(this)
                        .a(album.imageUrl)
                        .f()
                        .b(new y.g_2[]{new ImageFetchOptions(SongDetailActivity.this)})
                        .b(imageCallback)
                        .b(metrics.widthPixels, metrics.widthPixels);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // player exists only in song mode.
        if (player != null)
            player.reset();

    }

    private void applyPalette(Bitmap bitmap) {

        // Takes the bottom three rows of the image, rows 1077 to 1079 for a 1080px-high bitmap.
        // Their dominant color fills the metadata area so it continues the image edge. The bitmap
        // must be at least 3px high.
        Bitmap firstBitmap = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() - 3, bitmap.getWidth(), 3);

        ColorArt colorArt = new ColorArt(bitmap);
        PaletteColors palette = new PaletteColors(firstBitmap);
        imgBackground.setImageBitmap(bitmap);
        txtSingerName.setTextColor(colorArt.a.intValue());
        txtSongName.setTextColor(colorArt.b.intValue());
        layoutMetaData.setBackgroundColor(palette.dominantColor);

        // Song or album mode is decided again from the intent, matching onCreate.
        if (getIntent().getParcelableExtra("song") != null) {
            txtSingerName.setText(song.singerName);
            txtSongName.setText(song.songName);

        } else {
            txtSingerName.setText(singerName);
            txtSongName.setText(album.name);
        }
        btnAppleMusic.setVisibility(View.VISIBLE);
        int[] colors = new int[]{palette.dominantColor,PathResolver.getColor(this, android.R.color.transparent)};

        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);

        imgGradient.setImageDrawable(gd);
        songDetailShare.setColorFilter(colorArt.b.intValue());
        songDetailPlay.setColorFilter(colorArt.b.intValue());
        progress.getIndeterminateDrawable().setColorFilter(colorArt.b.intValue(), android.graphics.PorterDuff.Mode.SRC_ATOP);

    }

    @OnClick
    public void onAppleMusicClicked() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (getIntent().getParcelableExtra("song") != null) {
            // The parameters are appended with "&", so appleMusicUrl is expected to already carry
            // a query string.
            intent.setData(Uri.parse(song.appleMusicUrl + "&app=music&at=AFFILIATE_TOKEN"));
        } else
            intent.setData(Uri.parse(album.appleMusicUrl + "&app=music&at=AFFILIATE_TOKEN"));
        startActivity(intent);

    }

    @OnClick
    public void onSongDetailPlayClicked() {
        // Reachable only in song mode, because the play button is hidden otherwise and player is
        // created only for songs.
        player.prepare(song.previewUrl);
        progress.setVisibility(View.VISIBLE);
        // The progress spinner stands in for the play button while the preview prepares.
        songDetailPlay.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // These animations reverse the slide-in used when the screen opened.
        overridePendingTransition(R.anim.slide_up_animation, R.anim.slide_out_bottom_animation);
    }
}
