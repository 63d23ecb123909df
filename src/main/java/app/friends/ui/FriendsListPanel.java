/*
 * Replays a BulkOperationButtons call: each call with a composer passes the captured FriendsState,
 * event callback and menu-click action to BulkOperationButtons.
 */
package app.friends.ui;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

import features.friends.FriendsContract;

public final class FriendsListPanel implements Function2 {

    public final FriendsContract.FriendsState friendsState;

    public final Function1 onEvent;

    /**
     * Becomes BulkOperationButtons' third argument, the same slot FriendsListSection fills with a
     * FriendListTypeProvider.
     */
    public final Function0 onMenuClick;

    public FriendsListPanel(FriendsContract.FriendsState friendsState, Function1 function1, Function0 function0, int i) {
        this.friendsState = friendsState;
        this.onEvent = function1;
        this.onMenuClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is unboxed only so that a null fails; the mask sent on is built
        // from 1 by updateChangedFlags, not from the caller's value.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        FriendsContract.FriendsState friendsState = this.friendsState;
        Function1 function1 = this.onEvent;
        Function0 function0 = this.onMenuClick;
        BulkOperationButtonsKt.BulkOperationButtons(friendsState, function1, function0, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
