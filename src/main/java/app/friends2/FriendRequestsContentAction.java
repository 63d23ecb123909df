/*
 * Replays FriendRequestsContentKt.renderContent on the Composer it is given. It passes the stored
 * friends state, the in and out request providers, the nav item, the two request callbacks and the
 * modifier. The flags come from RecomposeScopeImplKt.updateChangedFlags applied to a fixed
 * constant rather than to a stored value.
 */
package app.friends2;

import app.ads.nativead.NavItem;

import kotlin.jvm.functions.Function2;

import features.friends.FriendsContract;

import androidx.compose.ui.Modifier;

import k0.m0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class FriendRequestsContentAction implements Function2
{public final FriendsContract.FriendsState state;
    public final m0_2 inRequests;
    public final m0_2 outRequests;
    public final NavItem navItem;
    public final Function1 onInRequests;
    public final Function1 onOutRequests;
    public final Modifier modifier;

    public FriendRequestsContentAction(final FriendsContract.FriendsState state, final m0_2 inRequests, final m0_2 outRequests, final NavItem navItem, final Function1 onInRequests, final Function1 onOutRequests, final Modifier modifier, final int n) {
        this.state = state;
        this.inRequests = inRequests;
        this.outRequests = outRequests;
        this.navItem = navItem;
        this.onInRequests = onInRequests;
        this.onOutRequests = onOutRequests;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // Argument order must match renderContent: inRequests and outRequests share type m0_2, and
        // onInRequests and onOutRequests share Function1, so a swap would compile and mix up the
        // two lists.
        FriendRequestsContentKt.renderContent(this.state, this.inRequests, this.outRequests, this.navItem, this.onInRequests, this.onOutRequests, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1572865));
        return Unit.INSTANCE;
    }
}
