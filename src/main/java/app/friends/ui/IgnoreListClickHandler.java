/*
 * Turns an Integer from a click into an ItemClick action tagged FriendListType.IgnoreList and
 * forwards it to the callback; a null Integer throws on unboxing before anything is sent.
 */
package app.friends.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.data.enums.FriendListType;

import features.friends.FriendsContract;

public final class IgnoreListClickHandler implements Function1 {

    public final Function1 callback;

    public IgnoreListClickHandler(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        int iIntValue = (Integer) obj;
        FriendsContract.FriendsAction.ItemClick friendsAction = new FriendsContract.FriendsAction.ItemClick(iIntValue, FriendListType.IgnoreList);
        this.callback.invoke(friendsAction);
        return Unit.INSTANCE;
    }
}
