package app.billing.plans;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

public final class PlanItemsContent implements en.n_2 {
    public final List $items;
    public final PaymentMethod $scope;
    public final Function1 $onItemClick;
    public final g2.h_2 $state;

    /**
     * changedFlags is not kept. TabRow receives its arguments in this constructor's order with
     * g3_2.a(1).
     */
    public PlanItemsContent(List items, PaymentMethod scope, g2.h_2 state, Function1 onItemClick, int changedFlags) {
        this.$items = items;
        this.$scope = scope;
        this.$state = state;
        this.$onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        p1.o_2 composer = (p1.o_2) composerArg;
        ((Number) changed).getClass();
        TabRowKt.TabRow(this.$items, this.$scope, this.$state, this.$onItemClick, composer, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
