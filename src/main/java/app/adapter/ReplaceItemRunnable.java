package app.adapter;

import app.ui.clicks.FaqAdapter;

import java.util.ArrayList;

public final class ReplaceItemRunnable implements Runnable {
    public final ScrollToLastItemListener adapter;
    public final int position;

    public ReplaceItemRunnable(ScrollToLastItemListener adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void run() {
        FaqAdapter faqAdapter = adapter.adapter;
        int i = position;
        ArrayList<Object> arrayList = faqAdapter.items;
        // Removing and then inserting at the same index keeps the list size, so a change
        // notification fits. The position must be below the size.
        arrayList.remove(i);
        arrayList.add(i, new FaqAdapter.FaqFooterItem(true));
        faqAdapter.notifyItemChanged(i);
    }
}
