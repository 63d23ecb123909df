/*
 * Handles a tap on a feed post's video area, either passing it to the holder's callback or
 * revealing the inline player and asking it to start.
 */
package app.feed2;

import android.os.Handler;
import android.view.View;

import app.youtube.YoutubePlayerHelper;

import gl.f_2;

public final class FeedItemClickListener implements View.OnClickListener {

    public final FeedPostViewHolder holder;

    public FeedItemClickListener(final FeedPostViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // In player mode 2 the tap goes straight to the callback along with the helper, and
        // nothing below runs.
        if (this.holder.playerMode == 2) {

            holder.callback.onYoutubePlayerClick(this.holder.youTubeHelper);
            return;
        }

        // Start the player only when the item is fully visible
        final double visiblePercent = f_2.a(this.holder,
                this.holder.itemView.getParent());
        // A value of 0.998 does nothing, so the tap is ignored until the value reaches 0.999.
        if (visiblePercent >= 0.999) {
            this.holder.checkVisibility();

            // The player container is shown and the preview image and play icon are hidden before
            // playback is requested.
            this.holder.youTubePlayerContainer.setVisibility(View.VISIBLE);
            this.holder.image.setVisibility(View.GONE);
            this.holder.playVideoIcon.setVisibility(View.GONE);
            YoutubePlayerHelper yth = this.holder.youTubeHelper;
            if (yth != null) {
                // The scheduled flag is set first, then message 1001 is posted after 50 ms; with
                // no helper or no handler only the views change.
                yth.scheduled.set(true);
                Handler handler = yth.handler;
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(1001, 50);
                }
            }
        }
    }
}
