package app.image;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Crops the image to the size it is fetched at.
 */
public class ImageFetchOptions extends CenterCrop {
    public ImageFetchOptions(Context context) {
        super(context);
    }
}
