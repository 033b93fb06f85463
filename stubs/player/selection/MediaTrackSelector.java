/*
 * Stands for the app's ExoPlayer track selector. The plain player plays a clip's one audio track,
 * so there is nothing to select.
 */
package player.selection;

import com.google.android.exoplayer2.upstream.k_2;

public final class MediaTrackSelector {
    public MediaTrackSelector(k_2 bandwidthMeter) {
    }
}
