/*
 * Applies a start/end selection to a c1.e_2 buffer. It clears a pending g value, clamps negative
 * ends to zero and maps the packed range through selection.val$a.d. It then clamps the mapped ends
 * to the text length and calls e with the smaller end first.
 */
package app.actions;

import d1.k_2$c;
import app.actions.u3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionRangeApplier implements Function1 {
    public final k_2$c selection;
    public final int start;
    public final int end;

    public SelectionRangeApplier(int start, int end, k_2$c selection) {
        this.start = start;
        this.end = end;
        this.selection = selection;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        c1.e_2 buffer = (c1.e_2) obj;
        s3.b3_2 composition = buffer.g;
        u3_2 text = buffer.d;
        // A non-null g is cleared through f(null) before any range is applied.
        if (composition != null) {
            buffer.f(null);
        }
        int clampedStart = this.start;
        if (clampedStart < 0) {
            clampedStart = 0;
        }
        int clampedEnd = this.end;
        if (clampedEnd < 0) {
            clampedEnd = 0;
        }
        long range = a0.f0_2.b(clampedStart, clampedEnd);
        // The clamped offsets are packed and mapped, and b3_2.g and b3_2.f then read the two
        // mapped ends.
        long mapped = this.selection.val$a.d(range);
        int selStart = kn.k_2.l(s3.b3_2.g(mapped), 0, text.length());
        int selEnd = kn.k_2.l(s3.b3_2.f(mapped), 0, text.length());
        // Equal ends skip e entirely, leaving the selection as it was. For example, a mapped (7,
        // 3) on a 5-char text clamps to (5, 3) and calls e(3, 5).
        if (selStart != selEnd) {
            if (selStart < selEnd) {
                buffer.e(selStart, selEnd, null);
            } else {
                buffer.e(selEnd, selStart, null);
            }
        }
        return Unit.INSTANCE;
    }
}
