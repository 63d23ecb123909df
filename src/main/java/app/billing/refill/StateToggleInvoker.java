/*
 * Holds the inputs of a RefillCardListKt.cardListItem call and replays that call whenever the
 * two-argument function is invoked with a Composer as its first argument. The second argument is
 * ignored, and the stored values are passed unchanged, so each invocation repeats the same call.
 */
package app.billing.refill;

import app.billing.cards.CloudsCardUiConfig;
import app.clouds.cards.CloudsCardListState;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class StateToggleInvoker implements Function2 {
    public final CloudsCardListState state;
    public final CloudsCardUiConfig data;
    public final boolean isEnabled;
    public final Function0 onAction;
    public final int flags;

    public StateToggleInvoker(CloudsCardListState state, CloudsCardUiConfig data, boolean isEnabled, Function0 onAction, int flags) {
        this.state = state;
        this.data = data;
        this.isEnabled = isEnabled;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        Composer composer = (Composer) object1;
        // flags | 1 turns on the lowest bit, so 0 becomes 1 and 5 stays 5.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        RefillCardListKt.cardListItem(this.state, this.data, this.isEnabled, this.onAction, composer, changed);
        return Unit.INSTANCE;
    }
}
