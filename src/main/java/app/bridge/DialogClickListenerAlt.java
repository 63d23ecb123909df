/*
 * A dialog listener that passes the dialog and the clicked button index unchanged to
 * DialogUtils.handleClick.
 */
package app.bridge;

import android.content.DialogInterface;

import yads.DialogUtils;

public final class DialogClickListenerAlt implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogUtils.handleClick(dialog, which);
    }
}
