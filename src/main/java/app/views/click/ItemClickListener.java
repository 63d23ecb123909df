/*
 * Handles a click on a video item in one of two ways. When playerIdSeed is 2, the click is passed
 * to the comments action listener along with the holder's player helper. Otherwise playback starts
 * only if the item is almost fully on screen.
 */
package app.views.click;

import android.os.Handler;
import android.view.View;

import app.feed.comments.PostCommentsAdapter;
import app.youtube.YoutubePlayerHelper;

import im.ene.toro.ToroUtil;

/**
 * Click listener.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final VideoViewHolder holder;
    public final PostCommentsAdapter.CommentsActionListener item;

    public ItemClickListener(VideoViewHolder holder, PostCommentsAdapter.CommentsActionListener item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // In this branch videoHelper may be null, and it is handed over as it is.
        if (holder.playerIdSeed == 2) {
            YoutubePlayerHelper player = holder.videoHelper;
            item.onPostActionClick(player);
        } else {
            double visibleFraction = ToroUtil.visibleAreaOffset(holder, holder.itemView.getParent());
            // Playback starts only at a visible fraction of 0.999 or above, so an item measured at
            // 0.95 ignores the click.
            if (visibleFraction >= 0.999) {
                holder.playerCallback.invoke();
                // Once the player callback has run, the thumbnail and play button are hidden so
                // that the player view shows.
                holder.thumbnailView.setVisibility(View.GONE);
                holder.playButton.setVisibility(View.GONE);
                if (holder.videoHelper != null) {
                    // scheduled is set before the message goes out, and message 1001 is posted 50
                    // ms later only when the helper has a handler.
                    holder.videoHelper.scheduled.set(true);
                    Handler handler = holder.videoHelper.handler;
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(1001, 50);
                    }
                }
            }
        }
    }
}
