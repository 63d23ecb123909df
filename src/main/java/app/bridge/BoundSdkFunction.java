/*
 * Captures four collaborators and exposes them as a Kotlin one-argument function that passes them,
 * plus its argument, to ph1.a.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;

import yads.as2;
import yads.fs2;
import yads.ph1;
import yads.uh1;

public final class BoundSdkFunction implements Function1 {

    public final uh1 context;

    public final as2 primary;

    public final fs2 fallback;

    public final as2 secondary;

    public BoundSdkFunction(uh1 context, as2 parser, as2 secondaryParser, fs2 pawn) {

        this.context = context;

        this.primary = parser;

        this.fallback = pawn;

        this.secondary = secondaryParser;

    }

    @Override
    public final Object invoke(Object p0) {

        // The call order is context, parser, pawn, secondaryParser, which differs from the
        // constructor's order. Both parsers are as2, so swapping them when constructing still
        // compiles.
        return ph1.a(this.context, this.primary, this.fallback, this.secondary, p0);

    }

}
