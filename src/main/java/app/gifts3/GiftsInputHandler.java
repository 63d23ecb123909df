package app.gifts3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 expects a UserGiftsFragment and a String. The program makes no other kind: the sympathy
 * settings show their progress in their own observer, and the transition kind read the animation
 * library's internal state.
 */
public final class GiftsInputHandler implements Function1 {
    public final int kind;
    public final Object target;

    public GiftsInputHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                UserGiftsFragment userGiftsFragment = (UserGiftsFragment) target;
                String str = (String) obj;
                // A null title is stored as an empty string, so title never holds null.
                userGiftsFragment.setTitle(str != null ? str : "");
                userGiftsFragment.registerInActivity();
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("Unknown kind " + i);
        }
    }
}
