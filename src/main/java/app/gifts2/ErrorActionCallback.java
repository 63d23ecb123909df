/*
 * Runs one of three callbacks, chosen by the kind given at construction, with target and the
 * argument cast to the types that kind expects. Kind 0 shows a TaborError on a UserGiftFragment
 * through TransitionManager, kind 1 hands an Integer to an f4_2 target, and any other kind
 * invalidates the action mode of a ViewActionHolder.
 */
package app.gifts2;

import android.view.ActionMode;

import account.TransitionManager;

import app.ui.common.ViewActionHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ln.k_2;

import androidx.compose.runtime.f4_2;

import ru.dalmenix.search2.client.api.TaborError;

public final class ErrorActionCallback implements Function1 {
    /**
     * Any value other than 0 or 1 falls to the ViewActionHolder branch, so target must match kind
     * or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ErrorActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                UserGiftFragment fragment = (UserGiftFragment) target;
                TaborError error = (TaborError) value;
                k_2[] props = UserGiftFragment.$$delegatedProperties;
                TransitionManager manager = (TransitionManager) fragment.transitionManager.getValue(UserGiftFragment.$$delegatedProperties[0]);
                TransitionManager.showFragmentError(fragment, error);
                return Unit.INSTANCE;
            case 1:
                f4_2 task = (f4_2) target;
                task.f((Integer) value);
                return Unit.INSTANCE;
            default:
                ViewActionHolder holder = (ViewActionHolder) target;
                ActionMode mode = holder.actionMode;
                // With no action mode active, nothing is invalidated and Unit is still returned.
                if (mode != null) {
                    mode.invalidate();
                }
                return Unit.INSTANCE;
        }
    }
}
