/*
 * Sits in a Glide transformation chain and saves whatever the earlier transformations produced, so
 * its position in the chain decides what lands on disk.
 */
package app.download;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the image as it stands to its path as a JPEG and passes it on unchanged. A failed write
 * fails the load.
 */
public class WriteToFileTransformation extends BitmapTransformation {
    private final String path;

    public WriteToFileTransformation(Context context, String path) {
        super(context);
        this.path = path;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // 90 is the JPEG quality out of 100; JPEG has no alpha channel, so transparency is not
            // kept.
            toTransform.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return toTransform;
    }

    @Override
    public String getId() {
        // The path is part of the cache key, so loads that write to different files are cached
        // apart.
        return "WriteToFileTransformation" + path;
    }
}
