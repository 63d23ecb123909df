/*
 * A dialog click listener that passes the dialog and the index of the clicked button to hh0.a.
 */
package app.bridge;

import android.content.DialogInterface;

import yads.hh0;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialogInterface, int i) {
        hh0.a(dialogInterface, i);
    }
}
