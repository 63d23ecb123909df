/*
 * A Function0 with two unrelated cases chosen by kind. Kind 0 tracks a press and sends LikeClick,
 * returning Unit. Any other kind builds and returns a new o0.f0_2 from the pager metrics and a
 * layout state, instead of Unit.
 */
package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.photoviewer.PhotoViewerAction;

import app.ui.html.ClickTracker;

public final class PressOrCreateAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public PressOrCreateAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ClickTracker clickTracker = (ClickTracker) this.first;
                Function1 function1 = (Function1) this.second;
                clickTracker.track(ClickTracker.ClickType.Press);
                function1.invoke(PhotoViewerAction.LikeClick.INSTANCE);
                return Unit.INSTANCE;
            default:
                // Reads the current layout state from the first slot on every call, so the
                // returned object reflects the value at invocation time. That state is also
                // wrapped, together with the metrics' d.f value, into the m0.n2_2 passed alongside
                // it.
                p1.j0_2 state = (p1.j0_2) this.first;
                o0.y0_2 layoutMetrics = (o0.y0_2) this.second;
                o0.c0_2 layoutState = (o0.c0_2) state.getValue();
                m0.n2_2 ageRangeFilter = new m0.n2_2((kn.j_2) layoutMetrics.d.f.getValue(), layoutState);
                return new o0.f0_2(layoutMetrics, layoutState, ageRangeFilter);
        }
    }
}
