package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.pz1;

public final class PzFunction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument passes on untouched, null included, and the result is whatever pz1.a
        // returns.
        return pz1.a(obj);
    }
}
