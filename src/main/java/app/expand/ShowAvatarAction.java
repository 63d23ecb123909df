/*
 * Sends ProfileActionsFragment.Action.ShowAppMenu to onAction when ownProfile is true and
 * Action.Close otherwise. ProfileMenuComposable picks the ic_menu or ic_back_new icon from the
 * same flag, so the icon and the action always match.
 */
package app.expand;

import app.userprofile.ProfileActionsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShowAvatarAction implements Function0
{public final Function1 onAction;
    public final boolean ownProfile;

    public ShowAvatarAction(final Function1 onAction, final boolean ownProfile) {
        this.onAction = onAction;
        this.ownProfile = ownProfile;
    }

    @Override
    public final Object invoke() {
        Object action;
        if (this.ownProfile) {
            action = ProfileActionsFragment.Action.ShowAppMenu.INSTANCE;
        }
        else {
            action = ProfileActionsFragment.Action.Close.INSTANCE;
        }
        this.onAction.invoke(action);
        return Unit.INSTANCE;
    }
}
