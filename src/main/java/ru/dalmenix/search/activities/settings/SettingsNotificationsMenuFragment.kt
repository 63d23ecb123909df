/*
 * Builds the notifications submenu. Two variants of the same notifications screen, made by
 * separate factories, are registered under tags, and one titled section holds an item per variant
 * that opens it.
 */
package ru.dalmenix.search.activities.settings

import ru.dalmenix.search.R

class SettingsNotificationsMenuFragment : SettingsMenuFragment() {

    override fun onRegisterFragments() {
        registerFragment(SettingsNotificationsFragment.createForActive(), ACTIVE_TAG)
        registerFragment(SettingsNotificationsFragment.createForInActive(), INACTIVE_TAG)
    }

    override fun onSetupMenuAdapter(settingsMainMenuAdapter: SettingsMainMenuAdapter) {
        settingsMainMenuAdapter.addTitle(R.string.settings_main_menu_notification)
        settingsMainMenuAdapter.addMenu(R.string.settings_notifications_when_active) { open(ACTIVE_TAG) }
        settingsMainMenuAdapter.addMenu(R.string.settings_notifications_when_inactive, true, true) { open(INACTIVE_TAG) }
    }

    companion object {
        /**
         * These constants are used both in registration and in the click handlers, so each open()
         * call matches a registered tag.
         */
        private const val ACTIVE_TAG = "Active"
        private const val INACTIVE_TAG = "InActive"
    }
}
