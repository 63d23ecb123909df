/*
 * Produces a zero-argument result chosen by kind: kind 0 triggers a refresh of the
 * UserGiftFragment's refresh view and returns Unit, kind 1 returns the current Value held by a
 * d2_2 state, and any other kind returns tq3.X7 of the target.
 */
package app.gifts2;

import f3.Value;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ln.k_2;

import androidx.compose.runtime.d2_2;

import yads.tq3;

public final class GiftScreenProvider implements Function0 {
    public final int kind;
    public final Object target;

    public GiftScreenProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final Object invoke() {
        switch (kind) {
            case 0:
                UserGiftFragment fragment = (UserGiftFragment) target;
                k_2[] props = UserGiftFragment.$$delegatedProperties;
                fragment.getBinding().refreshView.refresh();
                return Unit.INSTANCE;
            case 1:
                return (Value) ((d2_2) target).getValue();
            default:
                return tq3.X7((tq3) target);
        }
    }
}
