package app.alrovio;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.profile.ProfileTab;

/**
 * Re-entry lambda that replays FenbefenSections.renderSections with the captured tab and enabled
 * flag.
 */
public final class SwitchRenderer implements Function2 {
    public final ProfileTab spec;
    public final boolean enabled;
    public final int flags;

    public SwitchRenderer(ProfileTab spec, boolean enabled, int flags) {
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
        int flags = RecomposeScopeImplKt.updateChangedFlags(forcedFlags);
        ProfileTab spec = this.spec;
        boolean enabled = this.enabled;
        FenbefenSections.renderSections(spec, enabled, composer, flags);
        return Unit.INSTANCE;
    }
}
