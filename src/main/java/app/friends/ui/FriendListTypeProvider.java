/*
 * Defers reading the list type: each call asks the captured FriendsState for its current type at
 * that moment and hands it to the callback, then returns Unit.
 */
package app.friends.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.data.enums.FriendListType;

import features.friends.FriendsContract;

public final class FriendListTypeProvider implements Function0 {

    public final Function1 callback;

    public final FriendsContract.FriendsState friendsState;

    public FriendListTypeProvider(Function1 function1, FriendsContract.FriendsState friendsState) {
        this.callback = function1;
        this.friendsState = friendsState;
    }

    @Override
    public final Object invoke() {
        // The type is resolved when invoke runs, not when the provider is built, so the callback
        // receives whatever currentType() returns at call time.
        FriendListType friendListTypeCurrentType = this.friendsState.currentType();
        this.callback.invoke(friendListTypeCurrentType);
        return Unit.INSTANCE;
    }
}
