/*
 * Runnable that swaps the entry at a fixed position in the listener's adapter list for a new
 * footer item built with true, then reports that row as changed.
 */
package app.adapter;

import app.ui.clicks.FaqAdapter;

import java.util.ArrayList;

public final class ReplaceItemRunnable implements Runnable {
    public final ScrollToLastItemListener listener;
    public final int position;

    public ReplaceItemRunnable(ScrollToLastItemListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void run() {
        FaqAdapter faqAdapter = listener.adapter;
        ArrayList<Object> arrayList = faqAdapter.items;
        // Removing and then inserting at the same index keeps the list size and every other row's
        // position unchanged.
        arrayList.remove(position);
        arrayList.add(position, new FaqAdapter.FaqFooterItem(true));
        faqAdapter.notifyItemChanged(position);
    }
}
