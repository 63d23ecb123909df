package app.gifts3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 requires target to be a UserGiftsFragment and opens or closes its settings menu; any kind
 * acts as kind 0.
 */
public final class GiftsDismissAction implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public GiftsDismissAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        UserGiftsFragment userGiftsFragment = (UserGiftsFragment) this.target;
        userGiftsFragment.getBinding().getValue().menuFrame.toggleMenus();
        return Unit.INSTANCE;
    }
}
