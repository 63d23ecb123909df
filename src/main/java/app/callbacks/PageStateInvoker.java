/*
 * Compose restart lambda that calls ProfileComponents.LoadingIndicator again. It passes
 * updateChangedFlags(1) before the composer, the reverse of the other invokers' argument order.
 */
package app.callbacks;

import androidx.compose.runtime.RecomposeScopeImplKt;
import compose.ComposerScope;
import kotlin.Unit;
import lambdas.TwoArgFunction;

public final class PageStateInvoker implements TwoArgFunction {
    @Override public final Object invoke(Object o, Object o1) {
        ComposerScope composer = (ComposerScope) o;
        ((Integer) o1).intValue();
        ProfileComponents.LoadingIndicator(RecomposeScopeImplKt.updateChangedFlags(1), composer);
        return Unit.INSTANCE;
    }
}
