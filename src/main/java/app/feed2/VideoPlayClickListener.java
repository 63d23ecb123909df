package app.feed2;

import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;

import app.text.l0_2;

import hl.f_2;
import hl.k_2;

public final class VideoPlayClickListener implements View.OnClickListener {

    public final FeedPostViewHolder holder;

    public VideoPlayClickListener(FeedPostViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.checkVisibility();
        this.holder.gifPlayerView.setVisibility(View.VISIBLE);
        this.holder.playGifIcon.setVisibility(View.GONE);
        // With no helper the player view is shown and the icon hidden, but nothing plays.
        f_2 helper = this.holder.toroHelper;
        if (helper != null) {

            k_2 playable = helper.i;
            playable.a();
            PlayerView playerView = playable.i;
            if (playerView != null) {
                // Rebinds only when the view holds a different player.
                if (playerView.getPlayer() != playable.g) {
                    playable.i.setPlayer(playable.g);
                }
            }

            l0_2 player = playable.g;
            // If g is still null after a(), this throws after the views have already been
            // switched.
            if (player != null) {
                player.f(true);
            } else {
                throw new NullPointerException("Playable#play(): Player is null!");
            }
        }
    }
}
