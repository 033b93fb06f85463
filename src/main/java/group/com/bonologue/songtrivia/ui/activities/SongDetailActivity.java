/*
 * Shows square artwork for either a song or an album, chosen by whether the intent carries a
 * "song" extra, and colours the text, icons and gradient from that artwork. The artwork comes from
 * static BitmapLoader.secondBitmap when set; otherwise Glide loads it and imageCallback forwards
 * the bitmap to applyPalette. Song mode also builds an AudioManager player, which
 * onSongDetailPlayClicked prepares with the preview and onStop resets; album mode hides the play
 * button. The store button opens the song's or album's appleMusicUrl with extra query parameters.
 */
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.support.v4.content.ContextCompat;
import group.com.bonologue.songtrivia.BitmapLoader;
import group.com.bonologue.songtrivia.R;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import app.audio.AudioManager;
import app.music.AlbumItem;
import app.music.Song;
import org.michaelevans.colorart.library.ColorArt;
import util.BitmapColor;

public class SongDetailActivity extends BaseActivity {

    @BindView(R.id.txt_singer_name)
    TextView txtSingerName;
    @BindView(R.id.txt_song_name)
    TextView txtSongName;
    @BindView(R.id.song_detail_share)
    ImageView songDetailShare;
    @BindView(R.id.song_detail_play)
    ImageView songDetailPlay;
    @BindView(R.id.img_gradient)
    ImageView imgGradient;
    @BindView(R.id.img_background)
    ImageView imgBackground;
    @BindView(R.id.btn_apple_music)
    ImageView btnAppleMusic;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.layout_meta_data)
    View layoutMetaData;

    String singerName;
    Song song = null;
    AlbumItem album = null;
    AudioManager player;

    /**
     * Shows the drawable and derives colours only when the drawable is bitmap-backed and its
     * bitmap is not recycled. Returning true tells Glide the result was handled, so Glide does not
     * set it on the target itself.
     */
    RequestListener<String, GlideDrawable> imageCallback = new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onResourceReady(GlideDrawable drawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            imgBackground.setImageDrawable(drawable);

            if (drawable instanceof GlideBitmapDrawable) {
                Bitmap bitmap = ((GlideBitmapDrawable) drawable).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    applyPalette(bitmap);
                    // this is the final bitmap you can use
                }

            }
            return true;
        }

        // An artwork load failure closes the screen; returning false leaves Glide's own error
        // handling in place.
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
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
        // With no extras the screen closes before any extra is read.
        if (getIntent().getExtras() == null) {
            finish();
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = imgBackground.getLayoutParams();
        // The background is width by width, and the gradient strip is one tenth of the width high.
        // On a 1080 px wide screen that gives 1080x1080 and 1080x108.
        params.width = metrics.widthPixels;
        params.height = metrics.widthPixels;
        imgBackground.setLayoutParams(params);

        ViewGroup.LayoutParams paramsGradient = imgGradient.getLayoutParams();
        paramsGradient.width = metrics.widthPixels;
        paramsGradient.height = metrics.widthPixels / 10;
        imgGradient.setLayoutParams(paramsGradient);


        singerName = getIntent().getStringExtra("singerName");
        // A "song" extra selects song mode. applyPalette and onAppleMusicClicked repeat this
        // check, so the mode set by the intent holds for the whole screen.
        if (getIntent().getParcelableExtra("song") != null) {
            songDetailPlay.setVisibility(View.VISIBLE);
            song = getIntent().getParcelableExtra("song");
            // A bitmap already in BitmapLoader.secondBitmap takes precedence over every URL, and
            // this screen never clears it.
            if (BitmapLoader.secondBitmap != null) {
                applyPalette(BitmapLoader.secondBitmap);
            } else if (song.hasAlbumCover()){
                // Local covers are loaded without the CenterCrop transformation that remote
                // covers get.
                Glide.with(this)
                        .load(song.artworkUrl)
                        .fitCenter()
                        .listener(imageCallback)

                        .into(metrics.widthPixels, metrics.widthPixels);
            } else{
                // Without an album cover, the remote image URL is loaded and centre-cropped.
                Glide.with(this)
                        .load(song.imageUrl)
                        .fitCenter()
                        .bitmapTransform(new CenterCrop(SongDetailActivity.this))
                        .listener(imageCallback)
                        .into(metrics.widthPixels, metrics.widthPixels);
            }

            // Only song mode creates a player, so player stays null for albums and onStop checks
            // for that.
            player = new AudioManager(this);
            player.progressHandler.lastPosition = 0;
            player.listener = new SongDetailListener(this);
        } else {
            songDetailPlay.setVisibility(View.GONE);
            album = getIntent().getParcelableExtra("album");
            if (BitmapLoader.secondBitmap != null) {
                applyPalette(BitmapLoader.secondBitmap);
            } else if (!TextUtils.isEmpty(album.thumbnailUrl) && album.thumbnailUrl.startsWith("http")) {
                Glide.with(this)
                        .load(album.thumbnailUrl)
                        .fitCenter()
                        .listener(imageCallback)
                        .into(metrics.widthPixels, metrics.widthPixels);
            } else {
                Glide.with(this)
                        .load(album.coverUrl)
                        .fitCenter()
                        .bitmapTransform(new CenterCrop(SongDetailActivity.this))
                        .listener(imageCallback)
                        .into(metrics.widthPixels, metrics.widthPixels);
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
        if (player != null)
            player.reset();

    }

    private void applyPalette(Bitmap bitmap) {

        // Takes the bottom 3 pixel rows at full width; for a 1080x1080 bitmap these are rows 1077
        // to 1079. Their dominant colour fills the metadata panel and the gradient, so the image's
        // lower edge blends into them.
        Bitmap bottomStrip = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() - 3, bitmap.getWidth(), 3);

        // ColorArt reads the whole image and supplies the primary and secondary colours for the
        // text and icons.
        ColorArt colorArt = new ColorArt(bitmap);
        BitmapColor palette = new BitmapColor(bottomStrip);
        imgBackground.setImageBitmap(bitmap);
        txtSingerName.setTextColor(colorArt.getPrimaryColor());
        txtSongName.setTextColor(colorArt.getSecondaryColor());
        layoutMetaData.setBackgroundColor(palette.dominantColor);

        // Titles are set only here, so the text appears once artwork is available; song mode reads
        // the parcelled song and album mode reads the album and the singerName extra.
        if (getIntent().getParcelableExtra("song") != null) {
            txtSingerName.setText(song.artistName);
            txtSongName.setText(song.title);

        } else {
            txtSingerName.setText(singerName);
            txtSongName.setText(album.name);
        }
        // The store button is made visible only after the colours are applied.
        btnAppleMusic.setVisibility(View.VISIBLE);
        int[] colors = new int[]{palette.dominantColor,ContextCompat.getColor(this, android.R.color.transparent)};

        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);

        imgGradient.setImageDrawable(gradient);
        songDetailShare.setColorFilter(colorArt.getSecondaryColor());
        songDetailPlay.setColorFilter(colorArt.getSecondaryColor());
        // SRC_ATOP tints the indeterminate spinner with the secondary colour, to match the icons.
        progress.getIndeterminateDrawable().setColorFilter(colorArt.getSecondaryColor(), android.graphics.PorterDuff.Mode.SRC_ATOP);

    }

    @OnClick
    public void onAppleMusicClicked() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (getIntent().getParcelableExtra("song") != null) {
            // The extra parameters are appended with "&", so the stored URL has to carry a query
            // string already.
            intent.setData(Uri.parse(song.appleMusicUrl + "&app=music&at=AFFILIATE_TOKEN"));
        } else
            intent.setData(Uri.parse(album.appleMusicUrl + "&app=music&at=AFFILIATE_TOKEN"));
        startActivity(intent);

    }

    @OnClick
    public void onSongDetailPlayClicked() {
        // The preview URL is prepared, and the spinner replaces the play icon. INVISIBLE keeps the
        // icon's layout space, so the layout does not shift.
        player.prepare(song.previewUrl);
        progress.setVisibility(View.VISIBLE);
        songDetailPlay.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_up_animation, R.anim.slide_out_bottom_animation);
    }
}
