/*
 * On click, sends the dialog's parent a bundle holding IS_CANCELED_EXTRA set to true, then
 * dismisses the ReasonPickerDialog. The result is delivered before dismiss, and the bundle carries
 * only this cancel flag, with no selected reason.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

import app.links.UiExtensionsKt;

import kotlin.Pair;

public final class CancelResultClickListener implements View.OnClickListener {
    public final ReasonPickerDialog dialog;

    public CancelResultClickListener(ReasonPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        int stableFlags = ReasonPickerDialog.stableFlags;

        Pair[] pairs = new Pair[1];

        Boolean canceled = Boolean.TRUE;

        pairs[0] = new Pair<>("IS_CANCELED_EXTRA", canceled);

        Bundle arg = BundleKt.bundleOf(pairs);

        ReasonPickerDialog dialog = this.dialog;

        // The result reaches the parent first, and the dialog is dismissed only after delivery
        // returns.
        UiExtensionsKt.deliverResultToParent(dialog, arg);

        dialog.dismiss();
    }
}
