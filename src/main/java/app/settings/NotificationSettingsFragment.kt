/*
 * Builds a notifications settings menu with two entries, each opening its own
 * NotificationsSettingsFragment that differs only in its IS_ACTIVE_ARG flag.
 */
package app.settings

import android.os.Bundle
import mint.dating.R

class NotificationSettingsFragment: SettingsListFragment() {

    /**
     * Registers the two fragments under the keys "Active" and "InActive"; the menu actions in
     * configureAdapter show them by those same keys, so the strings must match.
     */
    override fun loadItems() {

        val arguments: Bundle = Bundle().apply { putBoolean("IS_ACTIVE_ARG", true) }
        val notificationFragmentActive = NotificationsSettingsFragment()
        notificationFragmentActive.arguments = arguments
        registerFragment(notificationFragmentActive, "Active")

        val argumentsNotActive = Bundle().apply { putBoolean("IS_ACTIVE_ARG", false) }
        val notificationFragmentNotActive = NotificationsSettingsFragment()
        notificationFragmentNotActive.arguments = argumentsNotActive
        registerFragment(notificationFragmentNotActive, "InActive")
    }

    override fun configureAdapter(adapter: SettingsMenuAdapter) {
        // A title row comes first, then the two rows that open the fragments registered in
        // loadItems.
        adapter.items = listOf(
            SettingsMenuAdapter.createTitle(R.string.settings_main_menu_notification),

            SettingsMenuAdapter.create(R.string.settings_notifications_when_active, action = { showFragment("Active", true) }),
            SettingsMenuAdapter.create(R.string.settings_notifications_when_inactive, action = { showFragment("InActive", true) }),
        )
        adapter.updateVisibleItems()
    }

}
