/*
 * Forwards a click to the presenter as the position one after the clicked holder's adapter
 * position.
 */
package app.createpost.adapter;

import android.view.View;

public final class AdapterItemNextClickListener implements View.OnClickListener {
    public final CreatePostActions presenter;
    public final PhotoVideoViewHolder holder;

    public AdapterItemNextClickListener(CreatePostActions presenter, PhotoVideoViewHolder holder) {
        this.presenter = presenter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        // A holder at position 3 reports 4, and a holder reporting -1 reports 0.
        int position = this.holder.getAdapterPosition() + 1;
        this.presenter.onPositionClick(position);
    }
}
