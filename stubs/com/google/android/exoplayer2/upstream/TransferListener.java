/*
 * Stands for ExoPlayer's TransferListener: the observer handed to data sources. The plain player
 * measures no transfers, so it has no callbacks.
 */
package com.google.android.exoplayer2.upstream;

public interface TransferListener<S> {
}
