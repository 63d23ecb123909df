/*
 * Zero-argument function chosen by index: 0 treats the target as a RestorePasswordDialog,
 * dismisses it and returns Unit; any other index reads e() from a y.c_2 target and returns it as a
 * float.
 */
package app.restorepassword;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissOrValueFunction implements Function0 {
    public final Object $this;
    public final int index;

    public DismissOrValueFunction(int index, Object target) {
        this.index = index;
        this.$this = target;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        Object target = this.$this;
        switch (index) {
            case 0: {
                RestorePasswordDialog dialog = (RestorePasswordDialog) target;
                int stable = RestorePasswordDialog.stableMarker;
                dialog.dismiss();
                return Unit.INSTANCE;
            }
            default:
                // A target of any other type fails with ClassCastException.
                return ((Number) ((y.c_2) target).e()).floatValue();
        }
    }
}
