/*
 * Function2 that runs only when Composer.shouldExecute allows it. It wraps a ProfileHeaderContent,
 * built from the stored lambda, enabled flag and click handler, in a composable lambda and hands
 * it to DialogFunctions.DialogPadding with a null first argument, 48 and 1. Otherwise it calls
 * skipToGroupEnd.
 */
package app.dialog3;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WrappedContent
implements Function2 {

    public final ComposableLambda modifier;
    public final boolean enabled;
    public final Function0 onClick;

    public WrappedContent(
            ComposableLambda composableLambda,
            boolean bl,
            Function0 function0)
    {
        super();
        this.modifier = composableLambda;
        this.enabled = bl;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        final Composer composer = (Composer) object;
        final int changed = ((Integer)object2).intValue();
        final boolean bl = (3 & changed) != 2;
        // shouldExecute gets whether the low two bits of changed differ from 2, and bit 0; changed
        // 2 gives (false, 0) and changed 1 gives (true, 1).
        if (composer.shouldExecute(bl, changed & 1)) {
            final ComposableLambda content =
                    z1.j_2.c(
                            -199329527,
                            composer,
                            new ProfileHeaderContent(
                                    this.modifier,
                                    this.enabled,
                                    this.onClick));
            DialogFunctions.DialogPadding(
                    null, content, composer, 48, 1);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
