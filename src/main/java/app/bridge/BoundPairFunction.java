/*
 * Kotlin one-argument function whose kind, fixed at construction, chooses between two static
 * calls. Each call receives the stored owner and view, cast to narrower types, plus the argument.
 */
package app.bridge;

import android.view.View;

import kotlin.jvm.functions.Function1;

import yads.c62;
import yads.ii1;
import yads.m62;
import yads.oh2;
import yads.vi1;
import yads.yi1;

public final class BoundPairFunction implements Function1 {
    public final int kind;
    public final oh2 owner;
    public final View view;

    /**
     * The owner and view must fit the kind chosen here: c62 and m62 for kind 0, ii1 and yi1
     * otherwise.
     */
    public BoundPairFunction(oh2 owner, View view, int i) {
        this.kind = i;
        this.owner = owner;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 unboxes a Long argument. Any other kind casts it to vi1, so the wrong argument
        // type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return c62.a((c62) this.owner, (m62) this.view, ((Long) obj).longValue());
            default:
                return ii1.a((ii1) this.owner, (yi1) this.view, (vi1) obj);
        }
    }
}
