/*
 * Captures the arguments of one ProfileHeaderKt.ProfileHeader call and repeats that call with the
 * Composer it receives. The arguments are header visibility, a count, two profiles, a blocked flag
 * and an action callback. The stored flags get bit 0 set before
 * RecomposeScopeImplKt.updateChangedFlags, so a stored 0 is sent as the result for 1.
 */
package app.expand;

import app.vo.ProfileVO;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ProfileSectionComposable implements Function2
{public final boolean showHeader;
    public final int count;
    public final ProfileVO userOne;
    public final ProfileVO userTwo;
    public final boolean isBlocked;
    public final Function1 onAction;
    public final int flags;

    public ProfileSectionComposable(final boolean showHeader, final int count, final ProfileVO userOne, final ProfileVO userTwo, final boolean isBlocked, final Function1 onAction, final int flags) {
        this.showHeader = showHeader;
        this.count = count;
        this.userOne = userOne;
        this.userTwo = userTwo;
        this.isBlocked = isBlocked;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        ProfileHeaderKt.ProfileHeader(this.showHeader, this.count, this.userOne, this.userTwo, this.isBlocked, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
        return Unit.INSTANCE;
    }
}
