/*
 * Each invoke builds a new StateLaunchBlock around $state and passes it, with the captured $scope,
 * to zp.g_2.b; invoke returns Unit right after that call.
 */
package app.chat2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CoroutineLaunchAction implements Function0<Unit> {
    public final k0.m0_2 $state;
    public final zp.f0_2 $scope;

    public CoroutineLaunchAction(zp.f0_2 scope, k0.m0_2 state) {
        this.$scope = scope;
        this.$state = state;
    }

    @Override
    public final Unit invoke() {
        StateLaunchBlock block = new StateLaunchBlock($state, null);
        zp.g_2.b($scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
