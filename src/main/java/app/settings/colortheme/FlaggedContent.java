/*
 * Function2 that draws ProfileCard again from the profile, boolean, optional icon id and two ints
 * captured at construction, using the Composer passed as the first argument.
 */
package app.settings.colortheme;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.vo.ProfileVO;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FlaggedContent implements Function2 {
    public final ProfileVO summary;
    public final boolean changedFlags;
    public final Integer iconResId;
    public final int defaultFlags;
    public final int value;

    public FlaggedContent(ProfileVO profileVO, boolean z, Integer num, int i, int i2) {
        this.summary = profileVO;
        this.changedFlags = z;
        this.iconResId = num;
        this.defaultFlags = i;
        this.value = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // defaultFlags has bit 0 forced on before updateChangedFlags, while value is passed
        // through unchanged as the last argument; for example, defaultFlags 6 becomes 7.
        ColorThemeContentKt.ProfileCard(this.summary, this.changedFlags, this.iconResId, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags | 1), this.value);
        return Unit.INSTANCE;
    }
}
