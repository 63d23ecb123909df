/*
 * Replays a FriendsLayout call as a Composer-and-Integer function: each call passes the captured
 * view model, nav item, enabled flag and event callback to FriendsLayout along with the composer
 * it receives.
 */
package app.friends.ui;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ads.nativead.NavItem;

import features.friends.FriendsContract;

public final class FriendsAddContent implements Function2 {

    public final FriendsContract viewModel;

    public final NavItem navItem;

    public final boolean enabled;

    public final Function1 onEvent;

    public FriendsAddContent(FriendsContract friendsState, NavItem navItem, boolean z, Function1 function1, int i) {
        this.viewModel = friendsState;
        this.navItem = navItem;
        this.enabled = z;
        this.onEvent = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The incoming Integer is only unboxed, so a null throws NullPointerException; the changed
        // mask sent on is rebuilt from the constant 1 through updateChangedFlags, not taken from
        // the caller.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        FriendsContract friendsState = this.viewModel;
        NavItem navItem = this.navItem;
        boolean z = this.enabled;
        Function1 function1 = this.onEvent;
        FriendsLayoutKt.FriendsLayout(friendsState, navItem, z, function1, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
