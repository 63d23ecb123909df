/*
 * Captures four values at construction. On each invoke it forwards them, with the argument cast to
 * q74, to w34.a and returns that result.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.dp_2;
import yads.ip3;
import yads.m24;
import yads.q74;
import yads.s03;
import yads.w24;
import yads.w34;

public final class ContextBoundFunction implements Function1 {
    public final dp_2 dataSource;
    public final m24 options;
    public final w24 sink;
    public final s03 source;

    /**
     * The source parameter is typed ip3 but stored as s03, so w34.a sees it only through the wider
     * type.
     */
    public ContextBoundFunction(ip3 source, dp_2 dataSource, m24 options, w24 sink) {
        this.source = source;
        this.dataSource = dataSource;
        this.options = options;
        this.sink = sink;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return w34.a(this.source, this.dataSource, this.options, this.sink, (q74) obj);
    }
}
