/*
 * Binds five dependencies, including a DisplayMetrics, into a Kotlin one-argument function that
 * forwards them and its argument to d22.a.
 */
package app.bridge;

import android.util.DisplayMetrics;

import kotlin.jvm.functions.Function1;

import yads.d22;
import yads.fs2;
import yads.in5;
import yads.s22;
import yads.tc1;

public final class DisplayMetricsMapperAlt implements Function1 {

    public final s22 resolver;

    public final in5 lookup;

    public final tc1 factory;

    /**
     * The DisplayMetrics object is held by reference, so any change to it before invoke affects
     * the call.
     */
    public final DisplayMetrics metrics;

    public final fs2 scope;

    public DisplayMetricsMapperAlt(s22 selectResolver, in5 errAccessor, tc1 execHost, DisplayMetrics metrics, fs2 scope) {

        this.resolver = selectResolver;

        this.lookup = errAccessor;

        this.factory = execHost;

        this.metrics = metrics;

        this.scope = scope;

    }

    @Override
    public final Object invoke(Object p0) {

        // This class matches DisplayMetricsMapperB except that it calls d22.a instead of d22.b.
        return d22.a(this.resolver, this.lookup, this.factory, this.metrics, this.scope, p0);

    }

}
