/*
 * Three unrelated actions share this one no-argument class, and kind picks which one runs. first
 * and second hold that action's arguments and are cast only inside invoke, so a wrong pairing
 * fails with ClassCastException when invoked, not when built.
 */
package app.auth.ui;

import androidx.fragment.app.z_2;

import app.chat.appearance2.ChatAppearanceFragment;
import app.dramevia.SympathyAction;
import app.ui.fenbefen.SearchScreenKt;

import account.TransitionManager;

import dialogs2.DialogsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.d2_2;

public final class DeferredAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                l2.r_2 lifecycleRef = (l2.r_2) this.first;
                Function0 action = (Function0) this.second;
                // Kind 0 is the kind ScreenBody builds. It calls x(true) on the lifecycle object
                // before the stored action runs.
                lifecycleRef.x(true);
                action.invoke();
                break;
            case 1:
                DialogsFragment fragment = (DialogsFragment) this.first;
                z_2 childFragmentManager = (z_2) this.second;
                // Kind 1 shows a new ChatAppearanceFragment through the dialogs view model and the
                // given child fragment manager.
                TransitionManager.showFragment(fragment.getDialogsViewModel(), childFragmentManager, new ChatAppearanceFragment(), 0, false, 12);
                break;
            // Every kind other than 0 or 1 lands here. The state is set to false first, and then
            // onClick receives the two actions in this order.
            default:
                Function1 onClick = (Function1) this.first;
                d2_2 isInfoDialogVisible = (d2_2) this.second;
                SearchScreenKt.setStateValue(isInfoDialogVisible, false);
                onClick.invoke(SympathyAction.SuperlikeSheetVipTappedAction.INSTANCE);
                onClick.invoke(SympathyAction.OpenVipAction.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
