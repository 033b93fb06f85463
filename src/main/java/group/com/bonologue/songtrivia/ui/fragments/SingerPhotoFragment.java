/*
 * Shows one singer's poster and opens the detail screen when it is tapped. The Album arrives as a
 * Parcelable argument, and Glide loads its posterUrl into the image. A tap starts a
 * ProfileImageLoader for the same URL, sized to the screen width and the picture_height dimension.
 * Its result carries a bitmap and two colors. The bitmap is passed through
 * BitmapLoader.thirdBitmap, and the colors and Album go as Intent extras to SingerDetailActivity.
 */
package group.com.bonologue.songtrivia.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.music.Album;
import app.music.CoverImage;

import group.com.bonologue.songtrivia.BitmapLoader;
import group.com.bonologue.songtrivia.R;
import group.com.bonologue.songtrivia.ui.activities.SingerDetailActivity;

import profile.image.ProfileImageLoader;

import com.bumptech.glide.Glide;

public final class SingerPhotoFragment extends Fragment
        implements View.OnClickListener
{
    /**
     * Read from the arguments in onCreate; onCreateView and onClick both dereference it.
     */
    Album singer;

    public static SingerPhotoFragment newInstance(Album singer) {
        SingerPhotoFragment fragment = new SingerPhotoFragment();
        Bundle args = new Bundle();
        // Album must be Parcelable; the same key is read back in onCreate.
        args.putParcelable("singer", singer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // singer stays null without args, and the view code then fails on singer.posterUrl, so create
        // it through newInstance.
        if (getArguments() != null)
            this.singer = getArguments().getParcelable("singer");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_singer_photo, container, false);
        ImageView img = rootView.findViewById(R.id.img_photo);
        img.setOnClickListener(this);

        // DiskCacheStrategy.RESULT stores the fitted, resized image on disk, not the original
        // download. dontAnimate shows it without a transition.
        Glide
                .with(getActivity())
                .load(singer.posterUrl)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .fitCenter()
                .into(img);
        return rootView;
    }

    /**
     * Each tap starts a new load, so two quick taps run two loads and can open the detail screen
     * twice.
     */
    public void onClick(View v)
    {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int pictureHeight = getResources()
                .getDimensionPixelSize(R.dimen.picture_height);
        // The requested size is the full screen width by picture_height pixels, for example 1080
        // by the dimension's pixel value.
        new ProfileImageLoader(singer.posterUrl, screenWidth, pictureHeight)
        {
            @Override
            protected void onPostExecute(Object object)
            {
                CoverImage coverImage = ((CoverImage) object);
                // Start the detail screen through the fragment's host
                Fragment fragment = SingerPhotoFragment.this;
                // If the load failed, or the fragment was detached while loading, no screen
                // starts.
                if (coverImage == null || fragment.getHost() == null) {
                    return;
                }
                // The bitmap goes through a static field rather than the Intent;
                // SingerDetailActivity reads it there, so this must be set before startActivity.
                BitmapLoader.thirdBitmap = coverImage.image;
                Intent intent = new Intent(getActivity(), SingerDetailActivity.class);
                intent.putExtra("singer", singer);
                intent.putExtra("stroke-color", coverImage.strokeColor);
                intent.putExtra("background-color", coverImage.backgroundColor);
                fragment.startActivity(intent);
                // Replaces the default window animation with a plain cross-fade between the two
                // screens.
                getActivity().overridePendingTransition(
                        android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }.execute();
    }
}
