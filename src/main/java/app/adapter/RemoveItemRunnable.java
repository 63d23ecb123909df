package app.adapter;

import app.ui.clicks.FaqAdapter;

public final class RemoveItemRunnable implements Runnable {
    public final ScrollToLastItemListener adapter;
    public final int position;

    public RemoveItemRunnable(ScrollToLastItemListener adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        FaqAdapter faqAdapter = adapter.adapter;
        int i = position;
        // A negative position removes nothing and sends no notification, but the adapter is still
        // dereferenced.
        if (i > -1) {
            faqAdapter.items.remove(i);
            faqAdapter.notifyItemRemoved(i);
        } else {
            faqAdapter.getClass();
        }
    }
}
