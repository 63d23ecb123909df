/*
 * Click listener that dismisses the RestrictionsDialog passed to its constructor, whichever view
 * fired the click.
 */
package app.dialogs2;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final RestrictionsDialog dialog;

    public DismissClickListener(RestrictionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
