/*
 * Captures five values at construction. On each invoke it passes them, with the single argument,
 * to the static jk1.a and returns that result unchanged.
 */
package app.bridge;

import java.util.List;

import kotlin.jvm.functions.Function1;

import yads.fs2;
import yads.jk1;
import yads.tt_2;

public final class ChainedInvokerFe implements Function1 {

    public final List items;
    public final Function1 transform;
    public final fs2 paging;
    public final jk1 loader;
    public final tt_2 callback;

    public ChainedInvokerFe(List items, Function1 transform, fs2 paging, jk1 loader, tt_2 callback) {
        this.items = items;
        this.transform = transform;
        this.paging = paging;
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object arg0) {
        // The captured values go first, in constructor order, and the invoke argument goes last.
        return jk1.a(items, transform, paging, loader, callback, arg0);
    }

}
