package app.gifts3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.tq3;

/**
 * Kind 0 requires target to be a UserGiftsFragment and clears its binding container. Any other
 * kind requires a tq3 and returns tq3.h7's result.
 */
public final class GiftsDismissAction implements Function0 {
    public final int kind;
    public final Object target;

    public GiftsDismissAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                UserGiftsFragment userGiftsFragment = (UserGiftsFragment) obj;
                kotlin.reflect.KProperty<Object>[] delegates = UserGiftsFragment.propertyDelegates;
                userGiftsFragment.getBinding().container.clear();
                return Unit.a;
            default:
                return tq3.h7((tq3) obj);
        }
    }
}
