/*
 * Stores two callbacks so that invoke can repeat ProfileServicesSection.show with the Composer it
 * is given, passing leading first and trailing second.
 */
package app.overlay2;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PairLambda implements Function2 {
    public final Function0 leading;
    public final Function0 trailing;

    /**
     * The leading int argument is dropped. Only the two callbacks are stored, in the order they
     * are given.
     */
    public PairLambda(int i, Function0 leading, Function0 trailing) {
        this.leading = leading;
        this.trailing = trailing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        ProfileServicesSection.show(this.leading, this.trailing, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
