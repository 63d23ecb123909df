/*
 * Composes the friends screen from a view model and four m0_2 values. Each run reads the current
 * FriendsState from state and remembers three references into the view model: dispatch,
 * onListShown and onMenuOpened. It passes these, with the captured nav item, flag, m0_2 values and
 * onEvent, to FriendsScreen, then composes FriendsEventsContent with the same view model and
 * onEvent. FriendsListRenderer and FriendsViewRenderer make those same two calls with the same
 * argument order.
 */
package app.friends.ui;

import k0.m0_2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.r4_2;

import app.ads.nativead.NavItem;

import ln.g_2;

import features.friends.FriendsContract;

public final class FriendsListContent implements Function2 {

    public final NavItem navItem;

    public final boolean enabled;

    public final m0_2 firstListState;

    public final m0_2 secondListState;

    public final m0_2 thirdListState;

    public final m0_2 fourthListState;

    public final FriendsContract viewModel;

    public final Function1 onEvent;

    /**
     * Holds the FriendsState the screen shows; invoke reads its value on each run instead of
     * keeping a copy in a field.
     */
    public final r4_2 state;

    public FriendsListContent(NavItem navItem, boolean z, m0_2 stateProvider, m0_2 stateProvider2, m0_2 stateProvider3, m0_2 stateProvider4, FriendsContract friendsContract, Function1 function1, MutableState state) {
        this.navItem = navItem;
        this.enabled = z;
        this.firstListState = stateProvider;
        this.secondListState = stateProvider2;
        this.thirdListState = stateProvider3;
        this.fourthListState = stateProvider4;
        this.viewModel = friendsContract;
        this.onEvent = function1;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int iIntValue = (Integer) obj2;
        // Bits 0 and 1 of the changed mask decide skipping. A mask of 2 gives (2 & 3) == 2, so
        // false is passed and the composer may jump to the group end. Masks such as 0, 1 or 3 pass
        // true.
        if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
            FriendsContract.FriendsState friendsState = (FriendsContract.FriendsState) this.state.getValue();
            FriendsContract friendsContract = this.viewModel;
            // Remembered function references to the view model, recreated only when it changes
            boolean zChanged = composer.changedInstance(friendsContract);
            // Remembered slots are matched by position, so these three rememberedValue reads must
            // stay in this order on every run; reordering them or making one conditional would
            // hand a reference to the wrong slot.
            Object objRememberedValue = composer.rememberedValue();
            if (zChanged || objRememberedValue == androidx.compose.runtime.Composer.a_2.a) {
                objRememberedValue = new FriendsLayoutEventHandler(1, friendsContract, FriendsContract.class, "dispatch", "dispatch(Ljava/lang/Object;)V", 0);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function1 function1 = (Function1) ((g_2) objRememberedValue);
            boolean zChanged2 = composer.changedInstance(friendsContract);
            Object objRememberedValue2 = composer.rememberedValue();
            if (zChanged2 || objRememberedValue2 == androidx.compose.runtime.Composer.a_2.a) {
                // Same rule as the first reference: it is rebuilt only when the view model
                // instance changes or the slot still equals Composer.a_2.a.
                objRememberedValue2 = new FriendsLayoutViewedTracker(2, friendsContract, FriendsContract.class, "onListShown", "onListShown(Lru/dalmenix/search2/data/enums/FriendListType;Lru/dalmenix/search2/features/friends/FriendsViewModel2$ListState;)V", 0);
                composer.updateRememberedValue(objRememberedValue2);
            }
            n_2 function2 = (n_2) ((g_2) objRememberedValue2);
            boolean zChanged3 = composer.changedInstance(friendsContract);
            Object objRememberedValue3 = composer.rememberedValue();
            if (zChanged3 || objRememberedValue3 == androidx.compose.runtime.Composer.a_2.a) {
                objRememberedValue3 = new FriendsLayoutMenuTracker(1, friendsContract, FriendsContract.class, "onMenuOpened", "onMenuOpened(Lru/dalmenix/search2/data/enums/FriendListType;)V", 0);
                composer.updateRememberedValue(objRememberedValue3);
            }
            FriendsContract friendsContract2 = friendsContract;
            Function1 function12 = this.onEvent;
            // The three remembered references reach FriendsScreen as its dispatch, list-shown and
            // menu-opened callbacks, beside the outer onEvent; the changed mask passed is 0.
            FriendsScreenKt.FriendsScreen(friendsState, this.navItem, this.enabled, this.firstListState, this.secondListState, this.thirdListState, this.fourthListState, function1, function12, function2, (Function1) ((g_2) objRememberedValue3), composer, 0);
            // Composed after FriendsScreen within the same group, with the same view model and
            // outer onEvent.
            FriendsEventsKt.FriendsEventsContent(friendsContract2, function12, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
