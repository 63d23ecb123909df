/*
 * Adapts ig6.a to a Kotlin one-argument function; the argument must be an mh0, or the cast throws.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.ig6;
import yads.mh0;

public final class RecordMapFunction implements Function1 {
    public RecordMapFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ig6.a((mh0) obj);
    }
}
