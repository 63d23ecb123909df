/*
 * Function0 whose kind picks one of four actions on target: the activity's call action, building
 * tabs on a TaborLRCTabLayout, a static tq3 call, or closing a w0.h_2.
 */
package app.call2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.activities.call.WebRTCCallActivity;
import ru.dalmenix.search2.widgets.TaborLRCTabLayout;

import yads.tq3;

public final class CallActionDispatcherC implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;
    public /* synthetic */ CallActionDispatcherC(int __d_kind, Object __d_target) { this.kind = __d_kind; this.target = __d_target; }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: ((WebRTCCallActivity) this.target).onCallAction(); return Unit.INSTANCE;
            // Returns whatever createTabs returns for this layout instead of Unit.
            case 1: return TaborLRCTabLayout.createTabs((TaborLRCTabLayout) this.target);
            case 2: return tq3.O8((tq3) this.target);
            // Any kind above 2 reaches this branch, which closes target and returns Unit.
            default: ((w0.h_2) this.target).close(); return Unit.INSTANCE;
        }
    }
}
