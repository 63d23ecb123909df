/*
 * Composable content that draws UserCard for the stored profile with default options. As inner
 * content it passes a remembered FriendMessageButtonContent lambda holding the same action
 * callback and profile. When the composer's shouldExecute check reports nothing to do,
 * skipToGroupEnd keeps the previous output in place.
 */
package app.friends.dialog;

import app.ui.content2.UserCardKt;
import app.vo.ProfileVO;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FriendsScaffoldContent implements Function2 {

    public final Function1 onAction;
    public final ProfileVO state;

    public FriendsScaffoldContent(Function1 onAction, ProfileVO state) {
        this.state = state;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        int changed = ((Integer) changedInt).intValue();
        if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
            Function1 onAction = this.onAction;
            ProfileVO state = this.state;
            // The flags 1572864 and mask 62 match the Badge and Toggle wrappers, which pass the
            // same null and false defaults.
            UserCardKt.UserCard(state, null, false, null, false, false, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-929065197, true, new FriendMessageButtonContent(onAction, state), composer2, 54), composer2, 1572864, 62);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
