/*
 * Failure listener for the username settings screen. It shows each TaborError as error text for
 * the fragment, through the fragment's profileSettings.
 */
package app.settings;

import account.PaidServicesManager;

import ru.dalmenix.search2.client.api.TaborError;

public final class SettingsErrorListener implements PaidServicesManager.FailureListener {
    public final SettingsUsernameFragment fragment;

    public SettingsErrorListener(final SettingsUsernameFragment settingsUsernameFragment) {
        this.fragment = settingsUsernameFragment;
    }

    @Override
    public final void onFailure2(final TaborError taborError) {
        final SettingsUsernameFragment fragment = this.fragment;
        // The fragment itself is passed as the host for the error text.
        fragment.profileSettings.showFragmentErrorText(fragment, taborError);
    }
}
