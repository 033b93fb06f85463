/*
 * Stands for ExoPlayer's ExoPlayerFactory: a(...) is newSimpleInstance.
 */
package com.google.android.exoplayer2;

import android.content.Context;

import player.selection.MediaTrackSelector;

public final class h_2 {
    public static ai_2 a(Context context, MediaTrackSelector trackSelector, c_2 loadControl) {
        return new ai_2();
    }
}
