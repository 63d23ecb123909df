/*
 * Compose restart lambda that calls ProfileComponents.ActionButton again with the page name and
 * action captured at construction, on the composer it receives.
 */
package app.callbacks;

import androidx.compose.runtime.RecomposeScopeImplKt;
import compose.ComposerScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import lambdas.TwoArgFunction;

public final class PageActionInvoker implements TwoArgFunction {
    public final String pageName;
    public final Function0 action;
    public PageActionInvoker(String pageName, Function0 action, int i) {
        this.pageName = pageName;
        this.action = action;
    }
    @Override public final Object invoke(Object o, Object o1) {
        ComposerScope composer = (ComposerScope) o;
        ((Integer) o1).intValue();
        // The Integer argument is unboxed but not used, and the flags passed on are always
        // updateChangedFlags(1).
        ProfileComponents.ActionButton(pageName, action, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
