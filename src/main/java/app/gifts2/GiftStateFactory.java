/*
 * For kind 0, builds a new UserGiftViewModel from a UserGiftFragment's user id and gift id; any
 * other kind returns tq3.T of the target.
 */
package app.gifts2;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.KProperty;

import yads.tq3;

public final class GiftStateFactory implements Function0 {
    public final int kind;
    public final Object target;

    public GiftStateFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final Object invoke() {
        switch (kind) {
            case 0:
                UserGiftFragment fragment = (UserGiftFragment) target;
                KProperty[] props = UserGiftFragment.$$delegatedProperties;
                // Both values are unboxed through Number, so each must hold a non-null number by
                // the time the view model is created or this throws.
                long userId = ((Number) fragment.lazyUserId.getValue()).longValue();
                long giftId = ((Number) fragment.giftId.getValue()).longValue();
                return new UserGiftViewModel(userId, giftId);
            default:
                return tq3.T((tq3) target);
        }
    }
}
