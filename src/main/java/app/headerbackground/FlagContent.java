/*
 * Composable lambda that renders UserAvatarVipIconKt.UserAvatarVipIcon from two captured booleans
 * and a Modifier. It passes on the Composer it receives, with fixed flags of
 * updateChangedFlags(1).
 */
package app.headerbackground;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FlagContent implements Function2 {
    public final boolean f$0;
    public final boolean f$1;
    public final Modifier f$2;

    /**
     * The trailing int is discarded. z2 is stored in f$1 and modifier in f$2, yet invoke restores
     * the call order z, modifier, z2.
     */
    public FlagContent(boolean z, Modifier modifier, boolean z2, int i) {
        this.f$0 = z;
        this.f$1 = z2;
        this.f$2 = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        boolean z = this.f$0;
        boolean z2 = this.f$1;
        Modifier modifier = this.f$2;
        UserAvatarVipIconKt.UserAvatarVipIcon(z, modifier, z2, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
