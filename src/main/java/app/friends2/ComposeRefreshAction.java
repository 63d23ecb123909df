/*
 * Replays FriendRequestTabsKt.renderTabs on each Composer it is given, passing the stored tabs
 * state and then the action callback. Only tabs and onAction are kept from the constructor.
 */
package app.friends2;

import kotlin.jvm.functions.Function2;

import features.friends.FriendsContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ComposeRefreshAction implements Function2
{public final FriendsContract.TabsState tabs;
    public final Function1 onAction;

    public ComposeRefreshAction(final FriendsContract.TabsState tabs, final Function1 onAction, final int n) {
        this.tabs = tabs;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // The flags passed are always RecomposeScopeImplKt.updateChangedFlags(1), independent of any caller value.
        FriendRequestTabsKt.renderTabs(this.tabs, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
