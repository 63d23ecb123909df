package profile.day.configuration;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class NamedSwitchAction implements Function2 {
    public final boolean enabled;
    public final String name;

    /**
     * Only name and enabled are kept; the leading int has no effect, since ProfileAgeSummary
     * always gets RecomposeScopeImplKt.updateChangedFlags(1).
     */
    public NamedSwitchAction(int i2, String str, boolean z) {
        enabled = z;
        name = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        ProfileAgeKt.ProfileAgeSummary(RecomposeScopeImplKt.updateChangedFlags(1), name, (Composer) obj, enabled);
        return Unit.INSTANCE;
    }
}
