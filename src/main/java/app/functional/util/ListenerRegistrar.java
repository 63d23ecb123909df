/*
 * Holds one two-argument listener and, on register, replaces the shared r_2.h with sm.t_2.X of its
 * old value and that listener, under the r_2.c lock, so concurrent registrations run one at a
 * time.
 */
package app.functional.util;

import app.functional.util.r_2;

import kotlin.jvm.functions.Function2;

public final class ListenerRegistrar {
    public final Function2 listener;

    public ListenerRegistrar(Function2 function2) {
        this.listener = function2;
    }

    public final void register() {
        Function2 function2 = this.listener;
        synchronized (r_2.c) {
            r_2.h = sm.t_2.X((Iterable) r_2.h, function2);
        }
    }
}
