/*
 * Handles a (start, end, flag) selection request against the f5_2 editor's x5_2 state r. The flag
 * decides which text the offsets are checked against, r.a.c() when true and r.d() otherwise. It
 * also decides which setter receives the new range: k when true, j when false.
 */
package app.actions;

import app.actions.f5_2;
import app.actions.x5_2;

import en.o_2;

public final class SelectionChangeHandler implements o_2 {
    public final f5_2 editor;

    public SelectionChangeHandler(f5_2 editor) {
        this.editor = editor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int intValue = ((Integer) obj).intValue();
        int intValue2 = ((Integer) obj2).intValue();
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        f5_2 node = this.editor;
        x5_2 state = node.r;
        c1.g_2 subSequence = booleanValue ? state.a.c() : state.d();
        long selection = subSequence.e;
        boolean handled = false;
        // Both offsets must lie in 0..length inclusive of the chosen text, and node.v must be
        // true. With length 4, (4, 4) passes, while (-1, 2) fails and returns false.
        if (node.v && intValue >= 0 && intValue2 >= 0 && intValue <= subSequence.d.length() && intValue2 <= subSequence.d.length()) {
            int emptyRange = s3.b3_2.c;
            // This is set before the equality check, so a request equal to the current selection
            // still returns true but changes nothing.
            handled = true;
            if (intValue != ((int) (selection >> 32)) || intValue2 != ((int) (selection & 4294967295L))) {
                long range = a0.f0_2.b(intValue, intValue2);
                // t.x gets None for a collapsed range or a flagged request, and Selection
                // otherwise; it runs before the range is stored.
                if (booleanValue || intValue == intValue2) {
                    node.t.x(e1.a1_2.None);
                } else {
                    node.t.x(e1.a1_2.Selection);
                }
                if (booleanValue) {
                    node.r.k(range);
                } else {
                    node.r.j(range);
                }
            }
        }
        return Boolean.valueOf(handled);
    }
}
