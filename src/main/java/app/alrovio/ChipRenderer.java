/*
 * Holds a section, an enabled flag and the caller's change flags so that the chip can be drawn
 * again later. Each invoke casts its first argument to a Composer and ignores the second. It then
 * sets bit 0 on the stored flags and calls Chips.renderChip with the updated value. For example,
 * stored flags of 6 reach updateChangedFlags as 7.
 */
package app.alrovio;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.profile.ProfileSection;

import fj.Chips;

public final class ChipRenderer implements Function2 {
    public final ProfileSection spec;
    public final boolean enabled;
    public final int flags;

    public ChipRenderer(ProfileSection spec, boolean enabled, int flags) {
        this.spec = spec;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).intValue();
        // The changed argument is ignored. Bit 0 is always set on the stored flags, so 2 becomes 3
        // before updateChangedFlags.
        int forcedFlags = this.flags | 1;
        // renderChip receives the result of updateChangedFlags, not the raw stored value.
        int flags = RecomposeScopeImplKt.updateChangedFlags(forcedFlags);
        ProfileSection spec = this.spec;
        boolean enabled = this.enabled;
        Chips.renderChip(spec, enabled, composer, flags);
        return Unit.INSTANCE;
    }
}
