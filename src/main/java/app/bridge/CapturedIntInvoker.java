/*
 * Captures a store, list, source and callback. On each invocation it unboxes the Integer argument
 * and passes it with them to wy1.a.
 */
package app.bridge;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import yads.gz1;
import yads.tt_2;
import yads.uy1;
import yads.wy1;

public final class CapturedIntInvoker implements Function1 {

    public final gz1 store;

    /**
     * Keeps the caller's ArrayList reference without copying it, so later changes to that list are
     * seen at invoke time.
     */
    public final List items;

    public final uy1 source;

    public final tt_2 callback;

    public CapturedIntInvoker(gz1 store, ArrayList items, uy1 source, tt_2 callback) {

        this.store = store;

        this.items = items;

        this.source = source;

        this.callback = callback;

    }

    @Override
    public final Object invoke(Object obj) {

        // A null argument throws NullPointerException, and a non-Integer argument throws
        // ClassCastException, before wy1.a runs.
        return wy1.a(this.store, this.items, this.source, this.callback, ((Integer) obj).intValue());

    }

}
