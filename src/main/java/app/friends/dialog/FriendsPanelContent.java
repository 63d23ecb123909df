/*
 * Composable content that draws UserCard for the stored profile with explicit padding. The card's
 * inner content is a remembered FriendRequestActions lambda holding both callbacks, the profile
 * and the two flags. Unlike the Badge, Scaffold and Toggle wrappers, it passes a padding object
 * and true in the fifth slot. The group is skipped when the composer reports no work.
 */
package app.friends.dialog;

import app.ui.content2.UserCardKt;
import app.vo.ProfileVO;

import kotlin.jvm.functions.Function2;

import app.layout.w2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FriendsPanelContent implements Function2 {

    public final ProfileVO state;
    public final boolean visible;
    public final Function1 onDismiss;
    public final boolean compact;
    public final Function1 onClick;

    /**
     * Both callbacks are Function1, so swapping onDismiss and onClick at a call site still
     * compiles but wires the actions the other way round. The order is onDismiss, onClick, state,
     * visible, compact.
     */
    public FriendsPanelContent(Function1 onDismiss, Function1 onClick, ProfileVO state, boolean visible, boolean compact) {
        this.state = state;
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.compact = compact;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        int changed = ((Integer) changedInt).intValue();
        if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
            // A new padding object is built on every executed pass rather than remembered, so
            // UserCard receives a fresh instance each time.
            w2_2 defaultPadding = new w2_2((float) 12, (float) 8, (float) 6, (float) 8);
            Function1 onDismiss = this.onDismiss;
            Function1 onClick = this.onClick;
            ProfileVO state = this.state;
            boolean visible = this.visible;
            boolean compact = this.compact;
            UserCardKt.UserCard(state, null, false, defaultPadding, true, false, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(555474329, true, new FriendRequestActions(onDismiss, onClick, state, visible, compact), composer2, 54), composer2, 1600512, 38);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
