/*
 * View.OnClickListener that ignores the clicked view and calls onHeaderClicked on the owning
 * GiftHeaderViewHolder's callback.
 */
package app.ui.listeners;

import android.view.View;

public final class ClickDelegate implements View.OnClickListener {

    public final GiftHeaderViewHolder owner;

    public ClickDelegate(GiftHeaderViewHolder giftHeaderViewHolder) {
        owner = giftHeaderViewHolder;
    }

    @Override
    public final void onClick(View unused) {
        this.owner.callback.onHeaderClicked();
    }
}
