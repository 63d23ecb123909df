/*
 * Two-argument composable function that renders one of three contents by kind. Kind 0 renders
 * ButtonsContent for a ButtonsViewModel, kind 1 a settings data-storage panel for a
 * SettingsComposeFragment, and any other kind PopularSearchResults on a SupportFaqComponents. The
 * single-argument constructor always selects kind 1, and the three-argument one ignores its first
 * int.
 */
package app.ui.actions;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import buttons.ButtonsViewModel;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose2.OptionalPanel;

import app.settings.DataStorageContent;
import app.settings.SettingsComposeFragment;
import app.settings.SettingsDataStorageViewModel;

import app.callbacks4.SupportFaqComponents;

public final class ProfileSheetContent implements Function2 {
    public final int kind;
    public final Object arg;

    public ProfileSheetContent(int unused, int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only kind 1 reads obj2 as changed flags; the other kinds ignore it and pass
        // updateChangedFlags(1).
        switch (kind) {
            case 0 : {
                ButtonsViewModel buttonsViewModel = (ButtonsViewModel) arg;
                Composer composer = (Composer) obj;
                ButtonsContentKt.ButtonsContent(buttonsViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 1 : {
                SettingsComposeFragment settingsComposeFragment = (SettingsComposeFragment) arg;
                Composer composer2 = (Composer) obj;
                int changed = (Integer) obj2;
                // The panel runs unless changed & 3 equals 2, so changed = 2 goes to
                // skipToGroupEnd(). Its content is DataStorageContent(0, fragment) passed through
                // z1.j_2.c with 1800844234, and the view model is read from the fragment's
                // viewModel on each run.
                if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
                    OptionalPanel.showPanel((SettingsDataStorageViewModel) settingsComposeFragment.viewModel.getValue(), null, z1.j_2.c(1800844234, composer2, new DataStorageContent(0, settingsComposeFragment)), composer2, 384, 2);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default : {
                SupportFaqComponents supportFaqComponents = (SupportFaqComponents) arg;
                Composer composer3 = (Composer) obj;
                supportFaqComponents.PopularSearchResults(RecomposeScopeImplKt.updateChangedFlags(1), composer3);
                return Unit.INSTANCE;
            }
        }
    }

    public ProfileSheetContent(SettingsComposeFragment settingsComposeFragment) {
        this.kind = 1;
        this.arg = settingsComposeFragment;
    }
}
