package app.settings;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Draws the fragment's theme content with flags 0, unless the changed flags equal 2, in which case
 * composer.P() is called instead.
 */
public final class ProfileSettingsContent implements Function2 {
    public final ThemeSettingsFragment fragment;

    public ProfileSettingsContent(ThemeSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        int stable = ThemeSettingsFragment.stable;
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            this.fragment.themeContent(0, composer);
        } else {
            composer.P();
        }
        return Unit.a;
    }
}
