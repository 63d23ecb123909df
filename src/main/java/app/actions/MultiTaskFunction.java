/*
 * A Function0 whose kind selects one of five actions on target. Kind 0 passes z.e from the g0_2
 * target to r.b of t.w.c and returns true. Kind 1 reads the USER_ID_ARG long from the dialog's
 * arguments. Kind 2 calls ensurePermissionsForAnswer on the call activity. Kind 3 delegates to the
 * static tq3.Q8, and any other kind to x73.c.
 */
package app.actions;

import androidx.fragment.app.Fragment;

import app.dialog.CallPermissionCreateDialog;

import app.actions.g0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;

import yads.tq3;
import yads.x73;

public final class MultiTaskFunction implements Function0 {
    public final int kind;
    public final Object target;

    public MultiTaskFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                g0_2 changePhoneViewModel = (g0_2) obj;
                e2.t_2 listOperationFunction = changePhoneViewModel.t.w;
                int offset = changePhoneViewModel.z.e;
                ((t0.u2_2) listOperationFunction.c).r.b(offset);
                return Boolean.TRUE;
            case 1:
                Fragment fragment = (CallPermissionCreateDialog) obj;
                CallPermissionCreateDialog.Companion companion = CallPermissionCreateDialog.companion;
                // requireArguments throws IllegalStateException when the fragment has no
                // arguments, and a missing key makes getLong return 0.
                return Long.valueOf(fragment.requireArguments().getLong("USER_ID_ARG"));
            case 2:
                WebRTCCallActivity webRTCCallActivity = (WebRTCCallActivity) obj;
                ln.k_2<Object>[] kPropertyArr = WebRTCCallActivity.propertyDelegates;
                webRTCCallActivity.ensurePermissionsForAnswer();
                return Unit.INSTANCE;
            case 3:
                return tq3.Q8((tq3) obj);
            // default covers kind 4 and every other value, including negative ones.
            default:
                return x73.c((x73) obj);
        }
    }
}
