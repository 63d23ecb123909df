/*
 * Composable content that draws UserCard for the stored profile with default options. As the
 * card's inner content it supplies a remembered lambda built from
 * CancelFriendRequestButtonContent, which captures the same click handler, profile and visibility
 * flag. When shouldExecute reports no work for the low changed bits, skipToGroupEnd keeps the
 * earlier output.
 */
package app.friends.dialog;

import app.ui.content2.UserCardKt;
import app.vo.ProfileVO;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FriendsBadgeContent implements Function2 {

    public final ProfileVO state;
    public final boolean visible;
    public final Function1 onClick;

    /**
     * The parameter order differs from the field order: onClick comes first, then state and then
     * visible.
     */
    public FriendsBadgeContent(Function1 onClick, ProfileVO state, boolean visible) {
        this.state = state;
        this.visible = visible;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        int changed = ((Integer) changedInt).intValue();
        if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
            Function1 onClick = this.onClick;
            ProfileVO state = this.state;
            boolean visible = this.visible;
            UserCardKt.UserCard(state, null, false, null, false, false, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(283069630, true, new CancelFriendRequestButtonContent(onClick, state, visible), composer2, 54), composer2, 1572864, 62);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
