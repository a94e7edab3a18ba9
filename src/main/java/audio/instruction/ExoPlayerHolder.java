/*
 * Lazily owns one media3 ExoPlayer built from the stored Context. ensurePlayer must run first,
 * because getCurrentMediaId returns null and clearPlaylist does nothing while player is null. Each
 * method rereads the player field rather than caching it.
 */
package audio.instruction;

import android.content.Context;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.util.EventLogger;

public final class ExoPlayerHolder {
    /**
     * Null until ensurePlayer runs; public and mutable, so outside code can replace it.
     */
    public ExoPlayer player;
    public final Context context;

    public ExoPlayerHolder(Context context) {
        super();
        this.context = context;
    }

    public final void ensurePlayer() {
        // Repeat calls are no-ops, so only the first call builds, prepares and attaches an
        // EventLogger.
        if (this.player == null) {
            ExoPlayer newPlayer = new ExoPlayer.Builder(this.context).build();
            this.player = newPlayer;
            newPlayer.prepare();
            ExoPlayer current = this.player;
            if (current != null) {
                current.addAnalyticsListener(new EventLogger());
            }
        }
    }

    public final String getCurrentMediaId() {
        ExoPlayer current = this.player;
        if (current != null) {
            MediaItem mediaItem = current.getCurrentMediaItem();
            if (mediaItem != null) {
                return mediaItem.mediaId;
            }
        }
        // Null both when no player exists and when the player has no current media item.
        return null;
    }

    /**
     * Two separate steps. First playback is paused (play-when-ready forced to false). Then every
     * queued item is removed.
     */
    public final void clearPlaylist() {
        ExoPlayer current = this.player;
        if (current != null) {
            current.setPlayWhenReady(false);
        }
        ExoPlayer target = this.player;
        if (target != null) {
            target.clearMediaItems();
        }
    }
}
