/*
 * Reads the window's visible display frame and, when layoutInfo holds a layout value, writes a
 * computed inset into insetState. The inset is the larger of two distances taken from that frame
 * and the bounds from e00.h_2.b, minus minInset.
 */
package app.sheet;

import android.graphics.Rect;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class KeyboardInsetUpdater implements Function0 {
    public final i1.rd_2 rootView;
    public final h3.g2_2 layoutInfo;
    public final int minInset;
    public final p1.b2_2 insetState;
    public KeyboardInsetUpdater(final i1.rd_2 rootView, final h3.g2_2 layoutInfo, final int minInset, final p1.b2_2 insetState) {
        this.rootView = rootView;
        this.layoutInfo = layoutInfo;
        this.minInset = minInset;
        this.insetState = insetState;
    }

    @Override
    public final Object invoke() {
        final View view = this.rootView.a;
        final Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        final int top = rect.top;
        final int bottom = rect.bottom;
        final f3.z_2 layoutValue = this.layoutInfo.a;
        // With no layout value, insetState is left unchanged.
        if (layoutValue != null) {
            // larger of the free space above and below the anchor, minus the reserved inset
            final int inset = (int) Math.max(e00.h_2.b(layoutValue, true).b - top, bottom - top - e00.h_2.b(layoutValue, true).d) - this.minInset;
            // For example, frame top 50 and bottom 1850, bounds b 600 and d 1200, and minInset 16
            // give max(550, 600) - 16 = 584; a result below zero is stored as is.
            this.insetState.f(inset);
            final Unit unit = Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
