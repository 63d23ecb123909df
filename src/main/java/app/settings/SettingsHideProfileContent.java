/*
 * Two-way composable content lambda whose kind is fixed by the constructor used. A
 * SettingsFragment gives kind 0, which wraps the hide-profile screen in OptionalPanel.showPanel,
 * and a SupportFaqComponents gives kind 1, which renders its SearchResults. Each path returns
 * Unit.
 */
package app.settings;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import app.callbacks4.SupportFaqComponents;
import app.compose2.OptionalPanel;

import kotlin.Unit;

public final class SettingsHideProfileContent implements Function2 {
    public final int kind;
    public final Object target;

    public SettingsHideProfileContent(final SettingsFragment settingsFragment) {
        this.kind = 0;
        this.target = settingsFragment;
    }

    /**
     * The changed argument is not stored, and kind 1 has no case of its own, so it takes the
     * default branch.
     */
    public SettingsHideProfileContent(final SupportFaqComponents supportFaqComponents, final int changed) {
        this.kind = 1;
        this.target = supportFaqComponents;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object flagsArg) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                final SettingsFragment settingsFragment = (SettingsFragment) target;
                final Composer composer = (Composer) composerArg;
                final int intValue = (Integer) flagsArg;
                final int defaultMode = SettingsFragment.DEFAULT_MODE;
                // Only this branch honours the skip check; with flags of 2 it skips to the end of
                // the group.
                if (composer.shouldExecute((intValue & 0x3) != 0x2, intValue & 0x1)) {
                    // The panel receives the fragment's HideProfileSettingsViewModel, and its
                    // inner content is a kind-0 SettingsHideProfileScreen for the same fragment.
                    final HideProfileSettingsViewModel viewModel = settingsFragment.getViewModel();
                    // SettingsHideProfileScreen is wrapped by z1.j_2.c with a fixed integer key
                    // and the composer before it reaches showPanel.
                    OptionalPanel.showPanel(viewModel, null, z1.j_2.c(1115391294, composer, new SettingsHideProfileScreen(settingsFragment)), composer, 384, 2);
                }
                else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            default: {
                final SupportFaqComponents supportFaqComponents = (SupportFaqComponents) target;
                final Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                // SearchResults gets flags from updateChangedFlags(1), not the caller's flags.
                supportFaqComponents.SearchResults(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
