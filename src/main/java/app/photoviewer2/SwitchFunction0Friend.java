/*
 * Selects by kind among three zero-argument actions over one stored target: reading a provided
 * value, selecting the ignore list in the friends screen, or obtaining from a Deferred.
 */
package app.photoviewer2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import features.friends.FriendsContract;

import ru.dalmenix.search2.data.enums.FriendListType;

import provider.ValueProvider;

import yads.Deferred;

public final class SwitchFunction0Friend implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchFunction0Friend(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            // Target must be a ValueProvider here.
            return ((ValueProvider) this.target).provide();
            case 1:
            ((Function1) this.target).invoke(new FriendsContract.FriendsAction.SelectListType(FriendListType.IgnoreList));
            return Unit.INSTANCE;
            // Kinds other than 0 and 1 go here and treat the target as a Deferred.
            default:
            return Deferred.obtain((Deferred) this.target);
        }
    }
}
