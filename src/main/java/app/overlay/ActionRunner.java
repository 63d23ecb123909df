/*
 * Single Function0 that runs one of three captured actions, chosen by kind. first and second hold
 * the objects that action needs, so each kind expects its own pair of types. Kind 0 calls a
 * Function1 with null and then clears a state. Kind 1 sets a state to true and then calls f() on
 * the captured object. Any other kind starts FilesSelectCheckLambda for a fragment through
 * zp.g_2.b.
 */
package app.overlay;

import androidx.compose.runtime.MutableState;

public final class ActionRunner implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionRunner(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // kind selects which of the grouped actions runs
        switch (kind) {
            case 0:
                {
                    kotlin.jvm.functions.Function1 dialog = (kotlin.jvm.functions.Function1) first;
                    MutableState floatHolder = (MutableState) second;
                    // The callback runs before the state is set to null, so anything it reads from
                    // that state still has the old value.
                    dialog.invoke(null);
                    floatHolder.setValue(null);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    z6.c_2 op = (z6.c_2) first;
                    MutableState floatHolder = (MutableState) second;
                    // The flag is true before op.f() runs, so code observing it during that call
                    // already sees true.
                    floatHolder.setValue(Boolean.valueOf(true));
                    op.f();
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    ln.k_2<Object>[] properties = app.filepreview.FilesSelectFragment.delegatedProperties;
                    // first must be a zp.f0_2 and second a FilesSelectFragment. A kind paired with
                    // the wrong objects fails with a ClassCastException at the casts.
                    zp.g_2.b((zp.f0_2) first, null, null, new app.filepreview.FilesSelectCheckLambda((app.filepreview.FilesSelectFragment) second, null), 0x3);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
