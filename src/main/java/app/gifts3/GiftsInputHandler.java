/*
 * Function1 whose kind field picks one of three callbacks, each casting the stored target and the
 * argument to the types that branch needs. Kind 0 stores a title on a UserGiftsFragment and
 * re-registers it, kind 1 shows the loading view of a SympathySettingsFragment, and any other kind
 * builds a j2_2$a from a w1_2 target. A mismatched target or argument type fails with
 * ClassCastException.
 */
package app.gifts3;

import sympathy.settings.SympathySettingsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.o0_2;

import y.j2_2$a;
import y.w1_2;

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
                ln.k_2<Object>[] delegates = UserGiftsFragment.propertyDelegates;
                // The title is assigned before registerInActivity is called, and a null title is
                // stored as the empty string.
                userGiftsFragment.title = str != null ? str : "";
                userGiftsFragment.registerInActivity();
                return Unit.INSTANCE;
            case 1:
                SympathySettingsFragment sympathySettingsFragment = (SympathySettingsFragment) target;
                Void ignored = (Void) obj;
                ln.k_2<Object>[] sympathyDelegates = SympathySettingsFragment.propertyDelegates;
                // Visibility 0 is View.VISIBLE; the Void argument carries nothing.
                sympathySettingsFragment.getBinding().loadingView.setVisibility(0);
                return Unit.INSTANCE;
            default:
                w1_2 transitionState = (w1_2) target;
                o0_2 effectScope = (o0_2) obj;
                // The effect-scope argument is only cast; the result depends on the target alone.
                return new j2_2$a(transitionState);
        }
    }
}
