/*
 * On a tap, reveals a feed post's GIF player, hides its play icon and starts playback.
 */
package app.feed2;

import android.view.View;

import im.ene.toro.exoplayer.ExoPlayerViewHelper;

public final class VideoPlayClickListener implements View.OnClickListener {

    public final FeedPostViewHolder holder;

    public VideoPlayClickListener(FeedPostViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // No visibility threshold is checked here, so every tap switches the views.
        this.holder.checkVisibility();
        this.holder.gifPlayerView.setVisibility(View.VISIBLE);
        this.holder.playGifIcon.setVisibility(View.GONE);
        ExoPlayerViewHelper helper = this.holder.toroHelper;
        if (helper != null) {
            // With no helper the views still switch, but nothing plays.
            helper.play();
        }
    }
}
