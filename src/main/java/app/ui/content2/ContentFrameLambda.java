/*
 * Calls DataItemRow.DataItemContent again with the profile, label, enabled flag, icon and flag
 * ints captured when it was built, so each invoke repeats the same call.
 */
package app.ui.content2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import s2.b_2;

import app.vo.ProfileVO;

public final class ContentFrameLambda implements kotlin.jvm.functions.Function2 {
    public final ProfileVO content;
    public final boolean enabled;
    public final b_2 icon;
    public final String label;
    public final int changed;
    public final int defaults;

    public ContentFrameLambda(ProfileVO profileVO, String str, boolean z, b_2 iconPainter, int i, int i2) {
        this.content = profileVO;
        this.label = str;
        this.enabled = z;
        this.icon = iconPainter;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ProfileVO profileVO = this.content;
        String str = this.label;
        boolean z = this.enabled;
        b_2 iconPainter = this.icon;
        // ORing 1 sets the lowest bit of the stored flags before updateChangedFlags maps them,
        // e.g. stored 6 becomes 7; defaults passes through unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int i = this.defaults;
        DataItemRow.DataItemContent(profileVO, str, z, iconPainter, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
