package app.deleteprofile;

import android.view.View;

import app.feeds.editpost.EditPostAdapter;
import im.ene.toro.exoplayer.ExoPlayerViewHelper;
import app.views.click.PostGifViewHolder;

/**
 * Three handlers share this class, and kind decides how target is cast. 0 expects a dialog, 1 an
 * edit listener, other values a gif view holder.
 */
public final class ClickHandler implements View.OnClickListener {
    // Selects which of the merged click handlers this instance runs
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (kind) {
            case 0:
                DeleteProfileDialog deleteProfileDialog = (DeleteProfileDialog) target;
                deleteProfileDialog.sendResult(true);
                return;
            case 1:
                EditPostAdapter.EditPostListener editPostListener = (EditPostAdapter.EditPostListener) target;
                editPostListener.onAddRequested();
                return;
            default:
                PostGifViewHolder holder = (PostGifViewHolder) target;
                ExoPlayerViewHelper playerHelper = holder.getPlayerHelper();
                // A missing or paused player makes the click a no-op. A playing gif pauses and
                // its play button becomes visible again.
                if (playerHelper != null && playerHelper.isPlaying()) {
                    playerHelper.pause();
                    holder.getPlayButton().setVisibility(View.VISIBLE);
                    return;
                }
                return;
        }
    }
}
