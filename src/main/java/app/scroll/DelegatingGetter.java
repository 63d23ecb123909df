/*
 * Wraps one of three zero-argument actions chosen by kind, casting source to the type that kind
 * needs: reading a text field's current value, sending a load-all-friends action to a callback, or
 * delegating to tq3.C7. A source of the wrong type for its kind throws ClassCastException only
 * when invoked.
 */
package app.scroll;

import features.friends.FriendsContract;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import ru.dalmenix.search2.data.enums.FriendListType;
import yads.tq3;

public final class DelegatingGetter implements Function0 {
    public final int kind;
    public final Object source;

    public DelegatingGetter(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        Object obj;
        
        // Any kind other than 0 or 1 falls to the default branch, so source must then be a tq3.
        switch (this.kind) {
            case 0:
                TextFieldState field = (TextFieldState) this.source;
                obj = field.currentValue;
                return obj;
                
            case 1:
                Function1 callback = (Function1) this.source;
                FriendListType type = FriendListType.AllFriends;
                FriendsContract.FriendsAction.LoadFriends action = new FriendsContract.FriendsAction.LoadFriends(type);
                // The callback's return value is dropped; this kind always yields Unit.
                callback.invoke(action);
                return Unit.INSTANCE;
                
            default:
                tq3 deferred = (tq3) this.source;
                obj = tq3.C7(deferred);
                return obj;
        }
    }
}
