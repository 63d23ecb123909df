/*
 * Updates the Sympathy category through the fragment's notificationsSettings whenever the switch
 * flips, with the fragment's isActive flag passed along.
 */
package app.settings;

import ru.dalmenix.search.NotificationsSettings;
import ru.dalmenix.search2.widgets.SwitcherWidget;

/**
 * Switch listener for the Sympathy category of notification settings; target is the
 * NotificationsSettingsFragment.
 */
public final class SympathyNotificationToggle implements SwitcherWidget.CacheEntryHolder {
    public final Object target;

    public SympathyNotificationToggle(final Object target) {
        this.target = target;
    }

    @Override
    public void onCheckChanged(final boolean checked) {
        // The target is held as Object and cast on every change, so a target of any other type
        // fails only when the switch is toggled.
        final NotificationsSettingsFragment notificationsSettingsFragment = (NotificationsSettingsFragment) this.target;
        notificationsSettingsFragment.notificationsSettings.setNotificationEnabled(NotificationsSettings.SettingType.Sympathy, checked, notificationsSettingsFragment.isActive);
    }
}
