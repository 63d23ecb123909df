/*
 * Builds an i1.da_2 composable from content and lambda. It hands that composable to i1.nd_2.a
 * together with field j of the value the composer consumes from i1.qd_2.b. Both are composed only
 * when the flag check passes.
 */
package app.sheet;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;

public final class ConditionalScaffold implements Function2 {
    public final Function2 content;
    public final ComposableLambda lambda;

    public ConditionalScaffold(final Function2 content, final ComposableLambda lambda) {
        this.content = content;
        this.lambda = lambda;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        final int intValue = (Integer) o2;
        // When the flag check fails, composer.skipToGroupEnd() runs and neither content nor lambda is composed.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // The consumed value is cast to i1.od_2, so a value of another type at i1.qd_2.b
            // throws here; the flag 48 is passed through unchanged.
            i1.nd_2.a(((i1.od_2) composer.consume(i1.qd_2.b)).j, z1.j_2.c(1789628237, composer, new i1.da_2(this.content, this.lambda)), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
