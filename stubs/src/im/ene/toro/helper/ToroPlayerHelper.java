// Stands for Toro's ToroPlayerHelper (im.ene.toro.helper, not served): drives the playback of one ToroPlayer.
package im.ene.toro.helper;

import java.util.concurrent.CopyOnWriteArraySet;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

public abstract class ToroPlayerHelper {
    protected final ToroPlayer player;
    protected Container container;
    private final CopyOnWriteArraySet<ToroPlayer.EventListener> eventListeners = new CopyOnWriteArraySet<>();

    public ToroPlayerHelper(ToroPlayer player) {
        this.player = player;
    }

    public final void initialize(Container container, PlaybackInfo playbackInfo) {
        this.container = container;
        initialize(playbackInfo == null ? new PlaybackInfo() : playbackInfo);
    }

    protected abstract void initialize(PlaybackInfo playbackInfo);

    public abstract void play();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract PlaybackInfo getLatestPlaybackInfo();

    public void release() {
        container = null;
    }

    public final void addPlayerEventListener(ToroPlayer.EventListener listener) {
        if (listener != null) eventListeners.add(listener);
    }

    public final void removePlayerEventListener(ToroPlayer.EventListener listener) {
        eventListeners.remove(listener);
    }

    /** Tells the listeners the player's new state (the ExoPlayer Player.STATE_* values). */
    protected final void onPlayerStateUpdated(boolean playWhenReady, int playbackState) {
        for (ToroPlayer.EventListener listener : eventListeners) {
            switch (playbackState) {
                case 2: // buffering
                    listener.onBuffering();
                    break;
                case 3: // ready
                    if (playWhenReady) listener.onPlaying();
                    else listener.onPaused();
                    break;
                case 4: // ended
                    listener.onCompleted();
                    break;
                default:
                    break;
            }
        }
    }

    protected final void onFirstFrameRendered() {
        for (ToroPlayer.EventListener listener : eventListeners) listener.onFirstFrameRendered();
    }
}
