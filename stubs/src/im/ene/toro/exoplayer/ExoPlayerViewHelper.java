// Stands for Toro's ExoPlayerViewHelper (im.ene.toro.exoplayer, not served): plays one media Uri in the
// player's PlayerView with ExoPlayer.
package im.ene.toro.exoplayer;

import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import im.ene.toro.ToroPlayer;
import im.ene.toro.helper.ToroPlayerHelper;
import im.ene.toro.media.PlaybackInfo;

public class ExoPlayerViewHelper extends ToroPlayerHelper {
    private final Uri mediaUri;
    private final PlaybackInfo playbackInfo = new PlaybackInfo();
    private ExoPlayer exoPlayer;

    private final Player.Listener listener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int playbackState) {
            onPlayerStateUpdated(exoPlayer != null && exoPlayer.getPlayWhenReady(), playbackState);
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            if (exoPlayer != null) onPlayerStateUpdated(playWhenReady, exoPlayer.getPlaybackState());
        }

        @Override
        public void onRenderedFirstFrame() {
            onFirstFrameRendered();
        }
    };

    /** The player's view must be a PlayerView; fileExt is a hint for the media type and may be null. */
    public ExoPlayerViewHelper(ToroPlayer player, Uri uri, String fileExt) {
        super(player);
        View view = player.getPlayerView();
        if (!(view instanceof PlayerView)) {
            throw new IllegalArgumentException("Require PlayerView");
        }
        // The fileExt argument is ignored in this stub, and the media item is built from the Uri
        // alone. Toro's helper passes the extension on so that the media source type can be chosen
        // by it.
        this.mediaUri = uri;
    }

    @Override
    protected void initialize(PlaybackInfo info) {
        playbackInfo.setResumeWindow(info.getResumeWindow());
        playbackInfo.setResumePosition(info.getResumePosition());
        if (exoPlayer == null) {
            PlayerView view = (PlayerView) player.getPlayerView();
            exoPlayer = new ExoPlayer.Builder(view.getContext()).build();
            exoPlayer.addListener(listener);
            exoPlayer.setMediaItem(MediaItem.fromUri(mediaUri));
            view.setPlayer(exoPlayer);
        }
        boolean hasPosition = playbackInfo.getResumeWindow() != PlaybackInfo.INDEX_UNSET;
        if (hasPosition) {
            exoPlayer.seekTo(playbackInfo.getResumeWindow(), playbackInfo.getResumePosition());
        }
        exoPlayer.prepare();
    }

    @Override
    public void play() {
        if (exoPlayer != null) exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        if (exoPlayer != null) exoPlayer.setPlayWhenReady(false);
    }

    @Override
    public boolean isPlaying() {
        return exoPlayer != null && exoPlayer.getPlayWhenReady();
    }

    @Override
    public PlaybackInfo getLatestPlaybackInfo() {
        if (exoPlayer != null) {
            playbackInfo.setResumeWindow(exoPlayer.getCurrentMediaItemIndex());
            playbackInfo.setResumePosition(Math.max(0, exoPlayer.getCurrentPosition()));
        }
        return new PlaybackInfo(playbackInfo.getResumeWindow(), playbackInfo.getResumePosition());
    }

    @Override
    public void release() {
        if (exoPlayer != null) {
            getLatestPlaybackInfo();
            ((PlayerView) player.getPlayerView()).setPlayer(null);
            exoPlayer.removeListener(listener);
            exoPlayer.release();
            exoPlayer = null;
        }
        super.release();
    }
}
