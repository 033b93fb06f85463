/*
 * Feeds a ListView on the singer detail screen from one mixed list, where the class of each
 * element picks its row layout: an Album gives the header, a String a section title, a Song a song
 * row, an ImageView the social icons row and a ViewPager the songs section. getView inflates a
 * layout only when no recycled view is passed, then finds or creates the row's holder through the
 * view tag and fills it from the element or from the activity's currentSinger. The header reuses
 * the shared BitmapLoader.thirdBitmap or starts ProfileColorTask, and its play button loads that
 * bitmap first when it is missing before openGamePlay runs.
 */
package group.com.bonologue.songtrivia.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import app.data.AppConstants;
import group.com.bonologue.songtrivia.BitmapLoader;
import group.com.bonologue.songtrivia.GameConstants;
import group.com.bonologue.songtrivia.R;
import app.music.Album;
import app.music.Song;
import util.IntentHelper;

final class SingerDetailAdapter extends BaseAdapter {

    final SingerDetailActivity activity;
    /**
     * Holds the caller's list itself, not a copy, so its elements must be of the five classes
     * getItemViewType knows.
     */
    ArrayList<Object> items;

    /**
     * The raw ArrayList is stored by reference, so later changes by the caller show up only after
     * notifyDataSetChanged.
     */
    SingerDetailAdapter(SingerDetailActivity singerDetailActivity, ArrayList arrayList) {
        super();
        this.activity = singerDetailActivity;
        this.items = arrayList;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    // 0 header, 1 section title, 2 song, 3 social icons, 4 songs section
    @Override
    public final int getItemViewType(int position) {
        // The instanceof checks run in order on the same element, and any other class falls back
        // to type 1.
        return this.items.get(position) instanceof Album ? 0 : this.items.get(position) instanceof String ? 1 : this.items.get(position) instanceof Song ? 2 : this.items.get(position) instanceof ImageView ? 3 : this.items.get(position) instanceof ViewPager ? 4 : 1;
    }

    @Override
    public final int getViewTypeCount() {
        // Must stay equal to the number of distinct values getItemViewType returns, 0 to 4, or
        // ListView cannot keep a recycle pool for each type.
        return 5;
    }

    @Override
    public final View getView(int position, View view, final ViewGroup viewGroup) {
        DisplayMetrics displayMetrics;
        ViewGroup.LayoutParams coverParams;
        ViewGroup.LayoutParams gradientParams;
        int itemViewType = getItemViewType(position);
        // ListView hands back only a view of the same type for recycling, so a non-null view
        // already has the right layout and needs no inflating.
        if (view == null) {
            if (itemViewType == 0) {
                view = this.activity.getLayoutInflater().inflate(R.layout.view_header, viewGroup, false);
            } else if (itemViewType == 1) {
                view = this.activity.getLayoutInflater().inflate(R.layout.item_header, viewGroup, false);
            } else if (itemViewType == 2) {
                view = this.activity.getLayoutInflater().inflate(R.layout.item_song, viewGroup, false);
            } else if (itemViewType == 3) {
                view = this.activity.getLayoutInflater().inflate(R.layout.view_icons, viewGroup, false);
            } else if (itemViewType == 4) {
                view = this.activity.getLayoutInflater().inflate(R.layout.view_playlist, viewGroup, false);
            }
        }
        if (itemViewType == 0) {
            // The header holder lives in the activity's field instead of a local, and is
            // overwritten each time the header row is bound.
            this.activity.headerHolder = (HeaderHolder) view.getTag();
            if (this.activity.headerHolder == null) {
                this.activity.headerHolder = new HeaderHolder(this.activity, view);
                view.setTag(this.activity.headerHolder);
            }
            displayMetrics = this.activity.getResources().getDisplayMetrics();
            coverParams = this.activity.headerHolder.coverImage.getLayoutParams();
            // The cover spans the full screen width while its height comes from a fixed dimension
            // resource.
            coverParams.width = displayMetrics.widthPixels;
            coverParams.height = this.activity.getResources().getDimensionPixelSize(R.dimen.picture_height);
            this.activity.headerHolder.coverImage.setLayoutParams(coverParams);
            gradientParams = this.activity.headerHolder.gradientView.getLayoutParams();
            gradientParams.width = displayMetrics.widthPixels;
            // The gradient is a tenth of the cover height by integer division, so a 605 pixel
            // cover gives a 60 pixel gradient.
            gradientParams.height = coverParams.height / 10;
            this.activity.headerHolder.gradientView.setLayoutParams(gradientParams);
            // The cached bitmap is reused only when it and both colors are known, with -1 meaning
            // an unknown color. Otherwise ProfileColorTask runs.
            if (BitmapLoader.thirdBitmap == null || this.activity.strokeColor == -1 || this.activity.backgroundColor == -1) {
                new ProfileColorTask(this.activity).execute();
            } else {
                this.activity.applyHeaderColors(BitmapLoader.thirdBitmap, this.activity.strokeColor, this.activity.backgroundColor);
            }
            this.activity.headerHolder.titleText.setText(this.activity.currentSinger.title);
            // The subtitle text is the string resource formatted with the turn limit from
            // GameConstants.
            this.activity.headerHolder.subtitleText.setText(this.activity.getResources().getString(R.string.give_trivia_num, GameConstants.getTurnLimit()));
            // A new listener is set on every bind, replacing the one from a previous bind of a
            // recycled header.
            this.activity.headerHolder.playButton.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    new StringBuilder().append(AppConstants.postersDir).append(String.format("poster_%s_%s.jpg", new Object[]{SingerDetailAdapter.this.activity.currentSinger.key, "yes".equalsIgnoreCase("no") ? "lo" : "nlo"}).replace('-', '_'));
                    // Key for the poster cache signature, with dashes in the album key turned into
                    // underscores. A key missing from preferences yields an empty signature.
                    String signatureKey = String.format("poster_%s_%s", new Object[]{SingerDetailAdapter.this.activity.currentSinger.key, "yes".equalsIgnoreCase("no") ? "lo" : "nlo"}).replace('-', '_');
                    // The screen size read here becomes the target size of the poster request
                    // below.
                    DisplayMetrics displayMetrics = SingerDetailAdapter.this.activity.getApplication().getResources().getDisplayMetrics();
                    // With the bitmap already held, the game opens at once and no network request
                    // is made.
                    if (BitmapLoader.thirdBitmap != null) {
                        SingerDetailAdapter.this.activity.openGamePlay();
                        return;
                    }
                    // Fetch the poster at screen size, keep its bitmap and then show it
                    Glide.with(SingerDetailAdapter.this.activity).load(SingerDetailAdapter.this.activity.currentSinger.posterUrl)
                            .signature(new StringSignature(SingerDetailActivity.getCategoryPreferences().getString(signatureKey, "")))
                            .diskCacheStrategy(DiskCacheStrategy.RESULT).listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public final boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // Only a GlideBitmapDrawable result is copied into
                            // BitmapLoader.thirdBitmap. An OutOfMemoryError during the copy is
                            // logged, and openGamePlay still runs with whatever thirdBitmap holds.
                            try {
                                if (resource instanceof GlideBitmapDrawable) {
                                    BitmapLoader.thirdBitmap = Bitmap.createBitmap(((GlideBitmapDrawable) resource).getBitmap());
                                }
                            } catch (OutOfMemoryError e) {
                                Crashlytics.logException(e);
                            }
                            SingerDetailAdapter.this.activity.openGamePlay();
                            // Returning false lets Glide go on with its normal handling of the
                            // loaded resource.
                            return false;
                        }

                        @Override
                        public final boolean onException(Exception exception, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // On a failed load the game is not opened; returning false leaves the
                            // failure to Glide's default handling.
                            return false;
                        }
                    }).into(displayMetrics.widthPixels, displayMetrics.heightPixels);
                }
            });
        } else if (itemViewType == 1) {
            SongTitleHolder songTitleHolder = (SongTitleHolder) view.getTag();
            if (songTitleHolder == null) {
                songTitleHolder = new SongTitleHolder(this.activity, view);
                view.setTag(songTitleHolder);
            }
            // The element is known to be a String here, because type 1 was chosen by the
            // instanceof check.
            songTitleHolder.titleView.setText((String) getItem(position));
        } else if (itemViewType == 2) {
            SongItemHolder songItemHolder = (SongItemHolder) view.getTag();
            if (songItemHolder == null) {
                songItemHolder = new SongItemHolder(this.activity, view);
                view.setTag(songItemHolder);
            }
            final Song song = (Song) getItem(position);
            // RESULT caches the resized image on disk, so scrolling back to a row reloads it
            // without refetching the original.
            Glide.with(this.activity).load(song.imageUrl).diskCacheStrategy(DiskCacheStrategy.RESULT).crossFade().into(songItemHolder.posterView);
            songItemHolder.songTitleView.setText(song.title);
            // The final song captured here is the one bound at this position, so a recycled row
            // opens the song it currently shows.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Intent intent = new Intent(SingerDetailAdapter.this.activity, SongDetailActivity.class);
                    // The Song goes into the intent under the key "song", which the detail screen
                    // must read with the same key.
                    intent.putExtra("song", song);
                    SingerDetailAdapter.this.activity.startActivity(intent);
                }
            });
        } else if (itemViewType == 3) {
            IconsHolder iconsHolder = (IconsHolder) view.getTag();
            if (iconsHolder == null) {
                iconsHolder = new IconsHolder(this.activity, view);
                view.setTag(iconsHolder);
            }
            // Icons are only ever hidden here and never made visible again, so a hidden state
            // stays on the view for as long as it is reused.
            if (TextUtils.isEmpty(this.activity.currentSinger.twitter)) {
                iconsHolder.twitterIcon.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(this.activity.currentSinger.facebook)) {
                iconsHolder.facebookIcon.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(this.activity.currentSinger.instagram)) {
                iconsHolder.instagramIcon.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(this.activity.currentSinger.youtube)) {
                iconsHolder.youtubeIcon.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(this.activity.currentSinger.website)) {
                iconsHolder.websiteIcon.setVisibility(View.GONE);
            }
            iconsHolder.twitterIcon.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SingerDetailAdapter.this.activity.startActivity(IntentHelper.viewIntent(new StringBuilder("https://twitter.com/").append(SingerDetailAdapter.this.activity.currentSinger.twitter).toString()));
                }
            });
            iconsHolder.facebookIcon.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SingerDetailAdapter.this.activity.startActivity(IntentHelper.viewIntent(new StringBuilder("https://www.facebook.com/").append(SingerDetailAdapter.this.activity.currentSinger.facebook).toString()));
                }
            });
            iconsHolder.instagramIcon.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SingerDetailAdapter.this.activity.startActivity(IntentHelper.viewIntent(new StringBuilder("https://www.instagram.com/").append(SingerDetailAdapter.this.activity.currentSinger.instagram).toString()));
                }
            });
            iconsHolder.youtubeIcon.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SingerDetailAdapter.this.activity.startActivity(IntentHelper.viewIntent(new StringBuilder("https://www.youtube.com/").append(SingerDetailAdapter.this.activity.currentSinger.youtube).toString()));
                }
            });
            iconsHolder.websiteIcon.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Unlike the other icons, the website value is opened as a full address with
                    // no base prepended.
                    SingerDetailAdapter.this.activity.startActivity(IntentHelper.viewIntent(SingerDetailAdapter.this.activity.currentSinger.website));
                }
            });
        } else if (itemViewType == 4 && ((SongsSectionHolder) view.getTag()) == null) {
            view.setTag(new SongsSectionHolder(this.activity, view));
        }
        return view;
    }

    public final void setItems(ArrayList<Object> arrayList) {
        // Replaces the list reference and notifies the ListView, which then asks again for the
        // count, types and views.
        this.items = arrayList;
        notifyDataSetChanged();
    }
}
