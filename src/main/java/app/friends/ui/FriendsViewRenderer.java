/*
 * Replays a FriendsEventsContent call: given a composer, it passes the captured view model and
 * event callback, the same pair FriendsListContent composes after FriendsScreen.
 */
package app.friends.ui;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

import features.friends.FriendsContract;

public final class FriendsViewRenderer implements Function2 {

    public final FriendsContract viewModel;

    public final Function1 onEvent;

    public FriendsViewRenderer(FriendsContract friendsState, Function1 function1, int i) {
        this.viewModel = friendsState;
        this.onEvent = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only unboxed, so a null throws; the mask handed on is derived
        // from 1 through updateChangedFlags.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        FriendsContract friendsState = this.viewModel;
        Function1 function1 = this.onEvent;
        FriendsEventsKt.FriendsEventsContent(friendsState, function1, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
