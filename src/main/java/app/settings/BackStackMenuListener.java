/*
 * Keeps the settings toolbar's menu button in step with the fragment back stack. After each
 * back-stack change it reads a count from the activity's support fragment manager and switches
 * setMenuButtonAsBack on or off.
 */
package app.settings;

import androidx.fragment.app.FragmentManager;

import ru.dalmenix.search.activities.settings.SettingsMainActivity;
public final class BackStackMenuListener implements FragmentManager.OnBackStackChangedListener {
    public final SettingsMainActivity activity;

    public BackStackMenuListener(final SettingsMainActivity settingsMainActivity) {
        this.activity = settingsMainActivity;
    }

    @Override
    public final void onBackStackChanged() {
        final int code = SettingsMainActivity.CODE;
        final SettingsMainActivity activity = this.activity;
        // A zero result clears back mode and any other value sets it, so both branches run on
        // every change and the state is never left stale.
        if (activity.getSupportFragmentManager().H() == 0) {
            activity.toolbar.setMenuButtonAsBack(false);
        }
        else {
            activity.toolbar.setMenuButtonAsBack(true);
        }
    }
}
