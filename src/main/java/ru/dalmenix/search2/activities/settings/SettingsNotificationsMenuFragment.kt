/*
 * Registers two notification settings screens under tags. It then fills the menu adapter with a
 * title and two entries, each opening the screen registered under the matching tag.
 */
package ru.dalmenix.search2.activities.settings

import ru.dalmenix.search.R

class SettingsNotificationsMenuFragment : SettingsMenuFragment() {
    companion object {
        private const val ACTIVE_TAG = "Active"
        private const val INACTIVE_TAG = "InActive"
    }

    override fun onRegisterFragments() {
        registerFragment(SettingsNotificationsFragment.createForActive(), ACTIVE_TAG)
        registerFragment(SettingsNotificationsFragment.createForInActive(), INACTIVE_TAG)
    }

    override fun onSetupMenuAdapter(settingsMainMenuAdapter: SettingsMainMenuAdapter) {
        // Each trailing lambda becomes the entry's onMenuClickCallback. With no icon given, both
        // entries use the plain menu layout. The tags passed to open must match the ones used in
        // registerFragment.
        settingsMainMenuAdapter.setMenu(
            arrayOf(
                SettingsMainMenuAdapter.titleRecord(R.string.settings_main_menu_notification),
                SettingsMainMenuAdapter.menuRecord(R.string.settings_notifications_when_active) { open(ACTIVE_TAG) },
                SettingsMainMenuAdapter.menuRecord(R.string.settings_notifications_when_inactive) { open(INACTIVE_TAG) },
            ).toList()
        )
    }
}
