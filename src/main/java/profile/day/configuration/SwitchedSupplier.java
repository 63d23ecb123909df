/*
 * Runs one of six unrelated actions, chosen by a stored kind, on a stored source object, returning
 * either a computed value or Unit. Each case casts source to the type that branch expects, so kind
 * and source must be paired when built; a mismatch throws ClassCastException at invoke.
 */
package profile.day.configuration;

import androidx.fragment.app.DialogFragment;

import app.call2.RenegotiationJob;
import app.dialog.DialogHostFragment;
import app.render.RenderState;
import app.userprofile.ProfileActionsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.activities.call.WebRtcController;

import yads.tq3;

import zp.g_2;

public final class SwitchedSupplier implements Function0 {
    public final int kind;
    public final Object source;

    public SwitchedSupplier(int i2, Object obj) {
        this.kind = i2;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        Unit u = Unit.INSTANCE;
        int i2 = kind;
        Object obj = source;
        // kind selects which of the shared lambda bodies runs on source
        switch (i2) {
            case 0:
                // Kind 0 returns a String: the toString of field d reached through source's c()
                // result.
                return ((c1.i_2) obj).c().d.toString();
            case 1:
                DialogFragment dialog = (DialogHostFragment) obj;
                int index = DialogHostFragment.DEFAULT_INDEX;
                // Kind 1 dismisses the dialog fragment and returns Unit.
                dialog.dismiss();
                return u;
            case 2:
                WebRtcController controller = (WebRtcController) obj;
                // Kind 2 logs a message, then calls g_2.b with the controller's scope and context,
                // null, a new RenegotiationJob for this controller, and 2.
                controller.log("on renegotiation needed");
                g_2.b(controller.scope, controller.context, null, new RenegotiationJob(controller, null), 2);
                return u;
            case 3:
                // Kind 3 returns half the bounds width as a boxed Float, e.g. width 300 gives
                // 150.0.
                return ((RenderState) obj).bounds.getWidth() * 0.5f;
            case 4:
                return tq3.e9((tq3) obj);
            // Any kind other than 0 to 4, negatives included, treats source as a one-argument
            // callback and sends it OpenMessages.
            default:
                ((Function1) obj).invoke(ProfileActionsFragment.Action.OpenMessages.INSTANCE);
                return u;
        }
    }
}
