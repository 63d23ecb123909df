/*
 * Dismiss listener with no state of its own that hands every dismissed dialog straight to rn1.a.
 */
package app.bridge;

import android.content.DialogInterface;

import yads.rn1;

public final class DismissForwarder implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        rn1.a(dialogInterface);
    }
}
