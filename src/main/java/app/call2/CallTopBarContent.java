/*
 * Composable body that, when w allows it, calls d00.v_2.a with false, null and a body built by
 * z1.j_2.c from an h00.k_2 holding the captured activity. Otherwise it calls P.
 */
package app.call2;

import kotlin.Unit;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;

public final class CallTopBarContent implements kotlin.jvm.functions.Function2 {
    public final WebRTCCallActivity $callActivity;

    public CallTopBarContent(WebRTCCallActivity callActivity) {
        this.$callActivity = callActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        int changed = (Integer) changedArg;
        ln.k_2<Object>[] delegatedProperties = WebRTCCallActivity.propertyDelegates;
        // changed & 3 equal to 2, as in 2 or 6, passes false to w.
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            d00.v_2.a(false, null, z1.j_2.c(1348911115, composer, new h00.k_2(1, this.$callActivity)), composer, 384, 3);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
