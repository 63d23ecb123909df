/*
 * Adapts h50 to the i14 interface by putting a payload, fixed at construction, in front of each
 * forwarded call.
 */
package app.bridge;

import yads.cs_2;
import yads.h50;
import yads.i14;
import yads.kx5;

public final class BoundCallbackForwarder implements i14 {

    public final h50 handler;

    public final Object payload;

    public BoundCallbackForwarder(h50 callback, Object fn) {

        this.handler = callback;

        this.payload = fn;

    }

    @Override
    public final void a(cs_2 fn, kx5 value) {

        // The payload goes first, followed by both received arguments unchanged.
        this.handler.a(this.payload, fn, value);

    }

}
