/*
 * Compose restart lambda that calls ProfileComponents.ProfileHeader again with the profile, index,
 * item list and both result callbacks captured at construction. It passes the composer it is given
 * and updateChangedFlags(1).
 */
package app.callbacks;

import androidx.compose.runtime.RecomposeScopeImplKt;
import compose.ComposerScope;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import lambdas.TwoArgFunction;
import app.vo.ProfileVO;

public final class PageLoadInvoker implements TwoArgFunction {
    public final ProfileVO source;
    public final int index;
    public final List items;
    public final Function1 onSuccess;
    public final Function1 onError;
    public PageLoadInvoker(ProfileVO source, int index, List items, Function1 onSuccess, Function1 onError, int i) {
        this.source = source;
        this.index = index;
        this.items = items;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }
    @Override public final Object invoke(Object o, Object o1) {
        ComposerScope composer = (ComposerScope) o;
        ((Integer) o1).intValue();
        // The Integer argument is unboxed and ignored, so a second argument that is not an Integer
        // fails before the header call.
        ProfileComponents.ProfileHeader(source, index, items, onSuccess, onError, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
