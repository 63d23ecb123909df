/*
 * Zero-argument provider whose result depends on the kind code fixed at construction. The target
 * is cast to a different type for each kind, so a target that does not match its kind throws
 * ClassCastException on invoke. Kinds 0 to 2 have their own branches.
 */
package app.profile.edit2;

import android.content.ComponentName;
import android.telecom.PhoneAccountHandle;

import kotlin.jvm.functions.Function0;

import app.call2.TelecomConnectionService;
import app.links.MainApplication2;
import app.search.filter.CloudsCardPaymentState;
import layout.LayoutMetrics;
import rm.u_2;
import wp.p_2;
import yads.tq3;

public final class ComponentAccountFactory implements Function0 {
    public final int kind;
    public final Object target;

    public ComponentAccountFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 takes the text of the state's query, passes it through p_2.b0 and returns
                // the result as a String.
                return p_2.b0(((CloudsCardPaymentState) this.target).state().query.toString()).toString();
            case 1:
                return tq3.S7((tq3) this.target);
            case 2:
                LayoutMetrics layoutMetrics = (LayoutMetrics) this.target;
                // Kind 2 packs the first of the layout's items, its width and its height into a
                // u_2.
                return new u_2<>(layoutMetrics.items.first(), layoutMetrics.width(), layoutMetrics.height());
            default:
                MainApplication2 mainApplication2 = (MainApplication2) this.target;
                // Every kind other than 0, 1 and 2, including negative values, lands here and
                // builds a phone account handle for TelecomConnectionService in this application,
                // with a fixed account id.
                return new PhoneAccountHandle(new ComponentName(mainApplication2, TelecomConnectionService.class), "WebRtcPhoneAccount_selfmanaged");
        }
    }
}
