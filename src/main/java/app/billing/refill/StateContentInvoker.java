/*
 * Captures the arguments of a RefillCardListKt.refillCardListScreen call so that the call can be
 * repeated later through a two-argument function. When invoked with a Composer as its first
 * argument, it replays the call with the stored state, config, action callback and modifier. The
 * second argument is not read.
 */
package app.billing.refill;

import app.billing.cards.CloudsCardUiConfig;
import app.clouds.cards.CloudsCardListState;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class StateContentInvoker implements Function2 {
    public final CloudsCardListState state;
    public final CloudsCardUiConfig data;
    public final Function1 onAction;
    public final androidx.compose.ui.Modifier modifier;
    public final int flags;

    public StateContentInvoker(CloudsCardListState state, CloudsCardUiConfig data, Function1 onAction, androidx.compose.ui.Modifier modifier, int flags) {
        this.state = state;
        this.data = data;
        this.onAction = onAction;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        Composer composer = (Composer) object1;
        // Sets the lowest bit of the stored flags before passing them to updateChangedFlags, so
        // flags of 6 go in as 7.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        RefillCardListKt.refillCardListScreen(this.state, this.data, this.onAction, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
