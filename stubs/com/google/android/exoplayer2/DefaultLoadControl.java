/*
 * Stands for ExoPlayer's DefaultLoadControl. The plain player reads a clip's header only, so there
 * is no buffering to control.
 */
package com.google.android.exoplayer2;

public final class DefaultLoadControl {
}
