package image;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Crops the image to the size it is fetched at.
 */
public class ImageFetchOptions extends CenterCrop {
    public ImageFetchOptions(Context context) {
        super(context);
    }

    // The form SingerDetailActivity calls; the byte carries nothing.
    public ImageFetchOptions(Context context, byte unused) {
        this(context);
    }
}
