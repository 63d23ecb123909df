package app.friends2;

import en.n_2;

import features.friends.FriendsContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class ComposeRefreshAction implements n_2
{public final FriendsContract.TabsState tabs;
    public final Function1 onAction;

    /**
     * The int parameter n is never stored, so it has no effect on rendering.
     */
    public ComposeRefreshAction(final FriendsContract.TabsState tabs, final Function1 onAction, final int n) {
        this.tabs = tabs;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // o2 must be a Number even though its value is discarded, or the cast throws
        // ClassCastException.
        final o_2 composer = (o_2)o;
        ((Number)o2).intValue();
        // The flags passed are always g3_2.a(1), independent of any caller value.
        FriendRequestTabsKt.renderTabs(this.tabs, this.onAction, composer, g3_2.a(1));
        return Unit.INSTANCE;
    }
}
