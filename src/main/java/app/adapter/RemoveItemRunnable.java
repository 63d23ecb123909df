/*
 * Runnable that removes the entry at a fixed position from the list of the adapter held by the
 * listener, then reports that one removal to the adapter.
 */
package app.adapter;

import app.ui.clicks.FaqAdapter;

public final class RemoveItemRunnable implements Runnable {
    public final ScrollToLastItemListener listener;
    public final int position;

    public RemoveItemRunnable(ScrollToLastItemListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void run() {
        FaqAdapter faqAdapter = listener.adapter;
        // A negative position skips both the removal and the notification.
        if (position > -1) {
            faqAdapter.items.remove(position);
            faqAdapter.notifyItemRemoved(position);
        } else {
            faqAdapter.getClass();
        }
    }
}
