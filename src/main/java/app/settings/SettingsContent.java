/*
 * Wraps the theme settings screen in the app color scheme. Each composition builds colors from a
 * default ThemeSettings and the current dark-mode value, and provides them through LocalColors. It
 * then composes ThemeSettingsBody with the same fragment, back action, dark-mode holder and
 * profile flag.
 */
package app.settings;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.actions.BackClickAction;
import app.theme.AppThemeKt;
import app.theme.ThemeSettings;

import kotlin.Unit;

import androidx.compose.runtime.s4_2;

public final class SettingsContent implements Function2 {
    public final p1.d2_2 darkMode;
    public final BackClickAction onBackClick;
    public final ThemeSettingsFragment fragment;
    public final boolean isProfileSettings;

    public SettingsContent(ThemeSettingsFragment fragment, BackClickAction onBackClick, p1.d2_2 darkMode, boolean isProfileSettings) {
        this.darkMode = darkMode;
        this.onBackClick = onBackClick;
        this.fragment = fragment;
        this.isProfileSettings = isProfileSettings;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        int stable = ThemeSettingsFragment.stable;
        // When the low bits of the changed flags equal 2, the body is skipped. Otherwise the
        // colors are rebuilt from darkMode's current value, and that value reaches everything
        // composed below.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            s4_2 localColors = AppThemeKt.LocalColors;
            ThemeSettings settings = new ThemeSettings(0);
            p1.d2_2 darkMode = this.darkMode;
            // The body is wrapped by z1.j_2.c under the key 1916371801. The same darkMode holder
            // goes into the body, so the colors and the body read one shared value.
            p1.z_2.a(localColors.a(AppThemeKt.colors(settings, (Boolean) darkMode.getValue(), null, null, composer, 12)),
                    z1.j_2.c(1916371801, composer, new ThemeSettingsBody(this.fragment, this.onBackClick, darkMode, this.isProfileSettings)), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
