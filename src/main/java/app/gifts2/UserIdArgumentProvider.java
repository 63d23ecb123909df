/*
 * For kind 0, returns the user id stored in a UserGiftFragment's arguments; any other kind returns
 * tq3.e1 of the target.
 */
package app.gifts2;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.KProperty;

import yads.tq3;

public final class UserIdArgumentProvider implements Function0 {
    public final int kind;
    public final Object target;

    public UserIdArgumentProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final Object invoke() {
        switch (kind) {
            case 0:
                UserGiftFragment fragment = (UserGiftFragment) target;
                KProperty[] props = UserGiftFragment.$$delegatedProperties;
                BaseBundle bundle = fragment.getArguments();
                // Yields -1 when the fragment has no arguments or USER_ID_EXTRA is absent, boxed
                // as a Long because Function0 returns an Object.
                return Long.valueOf(bundle != null ? bundle.getLong("USER_ID_EXTRA", -1L) : -1L);
            default:
                return tq3.e1((tq3) target);
        }
    }
}
