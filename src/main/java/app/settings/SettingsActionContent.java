package app.settings;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Calls themeContent with flags from RecomposeScopeImplKt.updateChangedFlags(1) and ignores both the constructor's changed
 * argument and invoke's second argument.
 */
public final class SettingsActionContent implements Function2 {
    public final ThemeSettingsFragment fragment;

    public SettingsActionContent(ThemeSettingsFragment fragment, int changed) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int stable = ThemeSettingsFragment.stable;
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(1);
        this.fragment.themeContent(updatedChanged, composer);
        return Unit.INSTANCE;
    }
}
