/*
 * Function that captures four collaborators at construction. On each invoke it passes them,
 * together with the argument cast to q74, to w34.b.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.ea5;
import yads.m24;
import yads.q74;
import yads.s03;
import yads.w24;
import yads.w34;

public final class SeriesFunction implements Function1 {
    public final s03 first;
    public final yads.dp_2 second;
    public final m24 third;
    public final w24 fourth;

    /**
     * The first parameter is accepted as ea5 but stored as s03, which compiles only because ea5 is
     * assignable to s03.
     */
    public SeriesFunction(ea5 first, yads.dp_2 second, m24 third, w24 fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object obj) {
        return w34.b(first, second, third, fourth, (q74) obj);
    }
}
