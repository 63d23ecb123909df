/*
 * Composes the bulk-operation buttons only when they apply: when the current tab is not Friends
 * and the list for the current type is loaded and non-empty. In that case BulkOperationButtons
 * gets a remembered FriendListTypeProvider that reports the current type to onTypeSelected;
 * otherwise an empty group is emitted.
 */
package app.friends.ui;

import java.util.Collection;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import features.friends.FriendsContract;

public final class FriendsListSection implements Function2 {

    public final FriendsContract.FriendsState friendsState;

    public final Function1 onEvent;

    public final Function1 onTypeSelected;

    public FriendsListSection(FriendsContract.FriendsState friendsState, Function1 function1, Function1 function12) {
        this.friendsState = friendsState;
        this.onEvent = function1;
        this.onTypeSelected = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int iIntValue = (Integer) obj2;
        // A mask whose low two bits equal 2 passes false, letting the composer skip the whole
        // body.
        if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
            FriendsContract.FriendsState friendsState = this.friendsState;
            // Bulk buttons only for a loaded, non-empty list outside the friends tab
            if (friendsState.tab != FriendsContract.FriendTab.Friends && friendsState.listFor(friendsState.currentType()).loaded && !((Collection) friendsState.listFor(friendsState.currentType()).items).isEmpty()) {
                // Each branch opens a replace group with its own key, and both fall through to the
                // single endReplaceGroup below, so every start has exactly one end.
                composer.startReplaceGroup(-1446106796);
                Function1 function1 = this.onTypeSelected;
                // The non-short-circuit | makes both change checks run on every pass, so both
                // compare against their stored values even when the first one already reports a
                // change.
                boolean zChangedInstance = composer.changed(function1) | composer.changedInstance(friendsState);
                Object objRememberedValue = composer.rememberedValue();
                if (zChangedInstance || objRememberedValue == androidx.compose.runtime.Composer.a_2.a) {
                    objRememberedValue = new FriendListTypeProvider(function1, friendsState);
                    composer.updateRememberedValue(objRememberedValue);
                }
                BulkOperationButtonsKt.BulkOperationButtons(friendsState, this.onEvent, (Function0) objRememberedValue, composer, 0);
            } else {
                composer.startReplaceGroup(-1449974170);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
