/*
 * Stands for ExoPlayer's ExoPlayer interface: a(boolean) is setPlayWhenReady, a(l_2) is prepare.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.l_2;

public interface g_2 {
    void a(boolean playWhenReady);

    void a(l_2 source);
}
