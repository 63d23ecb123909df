package app.services;

import android.view.View;

/**
 * Attached to every balance row's top-up button in BalanceItemsAdapter.
 */
public final class UnsupportedClickListener implements View.OnClickListener {

    public final BalanceItemsAdapter adapter;

    public UnsupportedClickListener(BalanceItemsAdapter balanceItemsAdapter) {
        this.adapter = balanceItemsAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getClass();
        // No action is wired up here; a click always ends in a NullPointerException.
        throw null;
    }
}
