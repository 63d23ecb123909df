package app.friends.ui;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

import features.friends.FriendsContract;

/**
 * Passes the stored view model and event callback to FriendsEventsContent each time it is invoked.
 */
public final class FriendsViewRenderer implements n_2 {

    public final FriendsContract viewModel;

    public final Function1 onEvent;

    public FriendsViewRenderer(FriendsContract friendsState, Function1 function1, int i) {
        this.viewModel = friendsState;
        this.onEvent = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ((Integer) obj2).getClass();
        // The cast just above throws unless the second argument is a non-null Integer.
        int iUpdateChangedFlags = g3_2.a(1);
        FriendsContract friendsState = this.viewModel;
        Function1 function1 = this.onEvent;
        FriendsEventsKt.FriendsEventsContent(friendsState, function1, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
