/*
 * Captures the arguments of one ProfileFieldsKt.ProfileFieldLabel call and repeats it when invoked
 * with a composer. The changed argument is never read. The forwarded flags are changeFlags with
 * bit 0 set, and they go first in the call, ahead of the modifier, style and composer.
 */
package app.profile.photocard;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PhotoBadgeContent implements Function2 {

    public final String style;
    public final androidx.compose.ui.Modifier modifier;
    public final int changeFlags;

    public PhotoBadgeContent(int changeFlags, androidx.compose.ui.Modifier modifier, String style) {
        this.style = style;
        this.modifier = modifier;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(changeFlags | 1);

        ProfileFieldsKt.ProfileFieldLabel(changed2, modifier, style, composer2);
        return Unit.INSTANCE;
    }
}
