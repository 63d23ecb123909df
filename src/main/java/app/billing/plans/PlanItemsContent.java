/*
 * Redraws a tab row from a captured item list, PaymentMethod, Modifier and item-click callback;
 * each invoke passes them with its composer to TabRowKt.TabRow.
 */
package app.billing.plans;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PlanItemsContent implements kotlin.jvm.functions.Function2 {
    public final List $items;
    public final PaymentMethod $scope;
    public final Function1 $onItemClick;
    public final androidx.compose.ui.Modifier $state;

    /**
     * changedFlags is not kept. TabRow receives its arguments in this constructor's order with
     * RecomposeScopeImplKt.updateChangedFlags(1).
     */
    public PlanItemsContent(List items, PaymentMethod scope, androidx.compose.ui.Modifier state, Function1 onItemClick, int changedFlags) {
        this.$items = items;
        this.$scope = scope;
        this.$state = state;
        this.$onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // A non-Composer first argument or a null or non-Number changed value makes these casts
        // throw, so TabRow is not called; changed is otherwise ignored.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changed).getClass();
        TabRowKt.TabRow(this.$items, this.$scope, this.$state, this.$onItemClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
