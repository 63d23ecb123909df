/*
 * Calls SympathyRowsKt.SympathyRow with the captured sympathy data, ratio and three callbacks
 * (onLike, onSkip, onClose), on the given Composer.
 */
package sympathy.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.search2.data.SympathyData;

public final class SympathyActionsLambda implements kotlin.jvm.functions.Function2 {
    public final SympathyData sympathy;
    public final float ratio;
    public final Function1 onLike;
    public final Function1 onSkip;
    public final Function1 onClose;

    public SympathyActionsLambda(SympathyData sympathy, float ratio, Function1 onLike, Function1 onSkip, Function1 onClose, int flags) {
        this.sympathy = sympathy;
        this.ratio = ratio;
        this.onLike = onLike;
        this.onSkip = onSkip;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Arguments go in constructor order. The flags are the constant updateChangedFlags(1), so
        // the second argument of invoke never reaches the call.
        SympathyRowsKt.SympathyRow(this.sympathy, this.ratio, this.onLike, this.onSkip, this.onClose, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
