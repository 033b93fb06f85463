/*
 * Stands for ExoPlayer's DefaultBandwidthMeter, the transfer listener the app hands around.
 */
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements TransferListener<Object> {
}
