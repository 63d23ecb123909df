/*
 * Forwards every click, whatever view it came from, to host.onFullUpClick() on the callback given
 * at construction.
 */
package app.clicks;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
    public final BalanceViewHolder.BalanceCallback host;

    public DelegatingClickListener(BalanceViewHolder.BalanceCallback host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        host.onFullUpClick();
    }
}
