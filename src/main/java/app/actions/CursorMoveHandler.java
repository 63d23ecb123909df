/*
 * Applies a requested selection (start, end, flag) to the g0_2 state and reports whether it pushed
 * a new value. When the flag is false, both offsets are first passed through state.x.a. Nothing
 * happens unless state.v is true and the range differs from the current one. An in-bounds range is
 * sent through t.v as a new i0_2 value, while an out-of-bounds range only resets y.
 */
package app.actions;

import app.actions.g0_2;

import en.o_2;

import app.text.ui.x2_2;

import t0.e2_2;

import frame.i0_2;

public final class CursorMoveHandler implements o_2 {
    public final g0_2 state;

    public CursorMoveHandler(g0_2 changePhoneViewModel) {
        this.state = changePhoneViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int intValue = ((Integer) obj).intValue();
        int intValue2 = ((Integer) obj2).intValue();
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        g0_2 changePhoneViewModel = this.state;
        if (!booleanValue) {
            intValue = changePhoneViewModel.x.a(intValue);
        }
        if (!booleanValue) {
            intValue2 = changePhoneViewModel.x.a(intValue2);
        }
        boolean handled = false;
        if (changePhoneViewModel.v) {
            long selection = changePhoneViewModel.s.b;
            int emptyRange = s3.b3_2.c;
            // The current selection is packed into a long, with start in the high 32 bits and end
            // in the low 32. For example, 0x0000000300000007 unpacks to start 3 and end 7. A
            // request equal to the current range returns false with no side effects.
            if (intValue != ((int) (selection >> 32)) || intValue2 != ((int) (4294967295L & selection))) {
                // Both ends must lie within 0..length of s.a.c. With a 5-char text, (2, 6) fails:
                // only y.t(false) and y.q(None) run, and the result is false.
                if (Math.min(intValue, intValue2) >= 0 && Math.max(intValue, intValue2) <= changePhoneViewModel.s.a.c.length()) {
                    // A collapsed range, or flag true, clears y through t(false) and q(None). A
                    // non-empty range with flag false calls y.h(true) instead.
                    if (booleanValue || intValue == intValue2) {
                        x2_2 selectionManager = changePhoneViewModel.y;
                        selectionManager.t(false);
                        selectionManager.q(e2_2.None);
                    } else {
                        changePhoneViewModel.y.h(true);
                    }
                    // The new i0_2 reuses the existing s.a text, so only the selection changes;
                    // a0.f0_2.b packs the two offsets.
                    changePhoneViewModel.t.v.invoke(new i0_2(changePhoneViewModel.s.a, a0.f0_2.b(intValue, intValue2), null));
                    handled = true;
                } else {
                    x2_2 selectionManager2 = changePhoneViewModel.y;
                    selectionManager2.t(false);
                    selectionManager2.q(e2_2.None);
                }
            }
        }
        return Boolean.valueOf(handled);
    }
}
