/*
 * Stands for ExoPlayer's DefaultExtractorsFactory. The previews and sounds are WAV files:
 * durationMs reads the RIFF chunks up to "data" and gives its length at the "fmt " byte rate.
 */
package com.google.android.exoplayer2.extractor;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DefaultExtractorsFactory {
    /**
     * ExoPlayer's factory only creates extractors; it has no such method.
     */
    public long durationMs(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(in);
        byte[] id = new byte[4];
        data.readFully(id);
        if (!"RIFF".equals(new String(id, "US-ASCII"))) {
            throw new IOException("Not a WAV file");
        }
        data.skipBytes(8);
        long byteRate = 0;
        while (true) {
            data.readFully(id);
            String chunk = new String(id, "US-ASCII");
            int size = Integer.reverseBytes(data.readInt());
            if (chunk.equals("data")) {
                if (byteRate == 0) {
                    throw new IOException("WAV data before its format");
                }
                return (size & 0xffffffffL) * 1000 / byteRate;
            }
            if (chunk.equals("fmt ")) {
                data.skipBytes(8);
                byteRate = Integer.reverseBytes(data.readInt()) & 0xffffffffL;
                size -= 12;
            }
            data.skipBytes(size + (size & 1));
        }
    }
}
