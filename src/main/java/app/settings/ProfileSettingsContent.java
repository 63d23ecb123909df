package app.settings;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * Draws the fragment's theme content with flags 0, unless the changed flags equal 2, in which case
 * composer.skipToGroupEnd() is called instead.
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
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            this.fragment.themeContent(0, composer);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
