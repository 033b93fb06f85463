/*
 * Copies a flat asset folder into the app's private files directory, one file at a time, replacing
 * files of the same name.
 */
package utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AssetUtils {

    /**
     * Copies each file of the asset folder into the folder of that name under the app's files.
     */
    public static void copyAssets(Context context, String assetDir, String targetDir) throws IOException {
        AssetManager assets = context.getAssets();
        File target = new File(context.getFilesDir(), targetDir);
        target.mkdirs();
        // One 8 KB buffer is reused for every file.
        byte[] buffer = new byte[8192];
        for (String name : assets.list(assetDir)) {
            try (InputStream in = assets.open(assetDir + "/" + name);
                 OutputStream out = new FileOutputStream(new File(target, name))) {
                // read returns -1 at the end; try-with-resources closes both streams even when a
                // copy throws, and that exception stops the remaining files.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }
}
