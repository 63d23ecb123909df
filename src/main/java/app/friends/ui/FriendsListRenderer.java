/*
 * Replays a FriendsScreen call from eleven captured arguments, passing them with the given
 * composer and a mask built by updateChangedFlags(1). The argument order matches the call
 * FriendsListContent makes: state, nav item, flag and the four m0_2 values. Then come the dispatch
 * callback, the outer event callback, the n_2 list-shown callback and the menu-opened callback.
 */
package app.friends.ui;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import k0.m0_2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ads.nativead.NavItem;

import features.friends.FriendsContract;

public final class FriendsListRenderer implements Function2 {

    public final FriendsContract.FriendsState friendsState;

    public final NavItem navItem;

    public final boolean enabled;

    /**
     * The four m0_2 values keep their order from first to fourth into FriendsScreen; swapping two
     * of them swaps FriendsScreen's fourth to seventh arguments.
     */
    public final m0_2 firstListState;

    public final m0_2 secondListState;

    public final m0_2 thirdListState;

    public final m0_2 fourthListState;

    public final Function1 onDispatch;

    public final Function1 onEvent;

    public final n_2 onListShown;

    public final Function1 onMenuOpened;

    public FriendsListRenderer(FriendsContract.FriendsState friendsState, NavItem navItem, boolean z, m0_2 stateProvider, m0_2 stateProvider2, m0_2 stateProvider3, m0_2 stateProvider4, Function1 function1, Function1 function12, n_2 function2, Function1 function13, int i) {
        this.friendsState = friendsState;
        this.navItem = navItem;
        this.enabled = z;
        this.firstListState = stateProvider;
        this.secondListState = stateProvider2;
        this.thirdListState = stateProvider3;
        this.fourthListState = stateProvider4;
        this.onDispatch = function1;
        this.onEvent = function12;
        this.onListShown = function2;
        this.onMenuOpened = function13;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        FriendsContract.FriendsState friendsState = this.friendsState;
        NavItem navItem = this.navItem;
        boolean z = this.enabled;
        m0_2 stateProvider = this.firstListState;
        m0_2 stateProvider2 = this.secondListState;
        m0_2 stateProvider3 = this.thirdListState;
        m0_2 stateProvider4 = this.fourthListState;
        // onDispatch comes before onEvent in the argument list; both are Function1, so swapping
        // them would still compile while sending each callback to the other's slot.
        Function1 function1 = this.onDispatch;
        Function1 function12 = this.onEvent;
        n_2 function2 = this.onListShown;
        Function1 function13 = this.onMenuOpened;
        FriendsScreenKt.FriendsScreen(friendsState, navItem, z, stateProvider, stateProvider2, stateProvider3, stateProvider4, function1, function12, function2, function13, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
