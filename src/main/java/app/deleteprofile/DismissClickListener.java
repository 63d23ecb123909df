/*
 * Click listener that closes the captured SelectDeleteReasonDialog through its dismiss method on
 * every click. The clicked view is not consulted.
 */
package app.deleteprofile;

import ru.dalmenix.search2.activities.settings.dialog.SelectDeleteReasonDialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final SelectDeleteReasonDialog dialog;

    public DismissClickListener(SelectDeleteReasonDialog selectDeleteReasonDialog) {
        this.dialog = selectDeleteReasonDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
