/*
 * Packs five dependencies, a DisplayMetrics among them, into a Kotlin one-argument function that
 * hands them with its argument to d22.b.
 */
package app.bridge;

import android.util.DisplayMetrics;

import kotlin.jvm.functions.Function1;

import yads.d22;
import yads.fs2;
import yads.in5;
import yads.s22;
import yads.tc1;

public final class DisplayMetricsMapperB implements Function1 {

    public final s22 resolver;

    public final in5 lookup;

    public final tc1 factory;

    /**
     * Held by reference rather than copied, so the metrics seen by d22.b are whatever the object
     * holds at invoke time.
     */
    public final DisplayMetrics metrics;

    public final fs2 scope;

    public DisplayMetricsMapperB(s22 selectResolver, in5 errAccessor, tc1 execHost, DisplayMetrics metrics, fs2 scope) {

        this.resolver = selectResolver;

        this.lookup = errAccessor;

        this.factory = execHost;

        this.metrics = metrics;

        this.scope = scope;

    }

    @Override
    public final Object invoke(Object p0) {

        // Same arguments and order as DisplayMetricsMapperAlt; only the target method, d22.b,
        // differs.
        return d22.b(this.resolver, this.lookup, this.factory, this.metrics, this.scope, p0);

    }

}
