/*
 * One Function1 class serving two call shapes chosen by variant: 0 routes to cs1.a, and any other
 * value routes to wy0.a.
 */
package app.bridge;

import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

import yads.cs1;
import yads.et1;
import yads.j71;
import yads.tt_2;
import yads.u66;
import yads.vq0;
import yads.wy0;

public final class DualModeFunction implements Function1 {
    /**
     * Only 0 is distinguished; every nonzero value takes the wy0.a path.
     */
    public final int variant;
    public final ViewGroup view;
    public final Object firstArg;
    public final Object secondArg;

    public DualModeFunction(ViewGroup view, Object firstArg, Object secondArg, int i) {
        this.variant = i;
        this.view = view;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // With 0, view must be an et1, firstArg a j71 and secondArg a tt_2; otherwise view must be
        // a vq0, secondArg a String and the input a u66, or a ClassCastException follows.
        switch (this.variant) {
            case 0:
                return cs1.a((et1) this.view, (j71) this.firstArg, (tt_2) this.secondArg, obj);
            default:
                return wy0.a((vq0) this.view, this.firstArg, (String) this.secondArg, (u66) obj);
        }
    }
}
