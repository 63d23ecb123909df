/*
 * Handles a click by calling acceptOrReject with false on the owning fragment's view model; the
 * clicked view itself is ignored.
 */
package app.ui.profile3;

import android.view.View;

public final class DisableClickListener implements View.OnClickListener {
    public final HeartOfferedFragment owner;

    public DisableClickListener(HeartOfferedFragment owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.getViewModel().acceptOrReject(false);
    }
}
