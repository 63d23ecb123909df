/*
 * Forwards a click on a photo/video item to the presenter as that item's adapter position.
 */
package app.createpost.adapter;

import android.view.View;

public final class AdapterItemClickListener implements View.OnClickListener {
    public final CreatePostActions presenter;
    public final PhotoVideoViewHolder holder;

    public AdapterItemClickListener(CreatePostActions presenter, PhotoVideoViewHolder holder) {
        this.presenter = presenter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Read at click time, so the position reflects any moves since the holder was bound.
        int position = this.holder.getAdapterPosition();
        this.presenter.onPositionClick(position);
    }
}
