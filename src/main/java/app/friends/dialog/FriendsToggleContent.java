/*
 * Composable content that draws UserCard for the stored profile. It nests a remembered
 * RemoveFromIgnoreButtonContent lambda that captures the toggle callback, the profile and the
 * enabled flag. The fields are copied to locals before the lambda is built, and the whole group is
 * skipped when the composer reports unchanged input.
 */
package app.friends.dialog;

import app.ui.content2.UserCardKt;
import app.vo.ProfileVO;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FriendsToggleContent implements Function2 {

    public final ProfileVO state;
    public final boolean enabled;
    public final Function1 onToggle;

    /**
     * Takes onToggle first, then state and then enabled, which is not the field order.
     */
    public FriendsToggleContent(Function1 onToggle, ProfileVO state, boolean enabled) {
        this.state = state;
        this.enabled = enabled;
        this.onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        int changed = ((Integer) changedInt).intValue();
        if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
            Function1 onToggle = this.onToggle;
            ProfileVO state = this.state;
            boolean enabled = this.enabled;
            UserCardKt.UserCard(state, null, false, null, false, false, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1981981822, true, new RemoveFromIgnoreButtonContent(onToggle, state, enabled), composer2, 54), composer2, 1572864, 62);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
