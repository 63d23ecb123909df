package app.settings;

import kotlin.Unit;

/**
 * Calls themeContent with flags from p1.g3_2.a(1) and ignores both the constructor's changed
 * argument and invoke's second argument.
 */
public final class SettingsActionContent implements en.n_2 {
    public final ThemeSettingsFragment fragment;

    public SettingsActionContent(ThemeSettingsFragment fragment, int changed) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int stable = ThemeSettingsFragment.stable;
        int updatedChanged = p1.g3_2.a(1);
        this.fragment.themeContent(updatedChanged, composer);
        return Unit.a;
    }
}
