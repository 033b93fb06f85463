/*
 * Stands for ExoPlayer's DefaultTrackSelector. The plain player plays a clip's one audio track,
 * so there is nothing to select.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public final class DefaultTrackSelector {
    /**
     * The meter is ignored.
     */
    public DefaultTrackSelector(DefaultBandwidthMeter bandwidthMeter) {
    }
}
