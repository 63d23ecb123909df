/*
 * Zero-argument callback whose body is picked by kind. Kind 0 sends an empty bundle to the parent
 * of a ComposeDialogHost and then dismisses it. Any other value returns the result of tq3.u1 on
 * the target.
 */
package app.deleteprofile;

import androidx.core.os.BundleKt;

import app.links.UiExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class DismissDialogAction implements Function0 {
    // Selects which of the merged lambda bodies this instance runs
    public final int kind;
    public final Object target;

    public DismissDialogAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The target must match kind. Kind 0 with a target that is not a ComposeDialogHost throws
        // ClassCastException, as does any other kind with a target that is not a tq3.
        switch (this.kind) {
            case 0:
                ComposeDialogHost composeDialogHost = (ComposeDialogHost) this.target;
                UiExtensionsKt.deliverResultToParent(composeDialogHost, BundleKt.bundleOf());
                composeDialogHost.dismiss();
                return Unit.INSTANCE;
            default:
                return tq3.u1((tq3) this.target);
        }
    }
}
