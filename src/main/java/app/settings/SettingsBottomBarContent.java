/*
 * Composable slot lambda that renders the settings compose fragment's content. It calls
 * renderContent only when the composer says the group must run, and otherwise skips to the end of
 * the group.
 */
package app.settings;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SettingsBottomBarContent implements Function2 {
    public final SettingsComposeFragment fragment;

    public SettingsBottomBarContent(final SettingsComposeFragment settingsComposeFragment) {
        this.fragment = settingsComposeFragment;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object flagsArg) {
        final Composer composer = (Composer) composerArg;
        final int intValue = (Integer) flagsArg;
        if (composer.shouldExecute((intValue & 0x3) != 0x2, intValue & 0x1)) {
            // A flags value of 0 is passed rather than the incoming flags. The restart path in
            // SettingsDialogAction derives its value with updateChangedFlags instead.
            this.fragment.renderContent(0, composer);
        }
        else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
