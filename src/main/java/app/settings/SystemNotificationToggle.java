/*
 * Switch callback for the System notification category. It writes each new checked state through
 * the fragment's notificationsSettings, together with the isActive flag read at that moment.
 */
package app.settings;

import ru.dalmenix.search.NotificationsSettings;
import ru.dalmenix.search2.widgets.SwitcherWidget;

public final class SystemNotificationToggle implements SwitcherWidget.CacheEntryHolder {
    public final NotificationsSettingsFragment fragment;

    public SystemNotificationToggle(final NotificationsSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckChanged(final boolean checked) {
        fragment.notificationsSettings.setNotificationEnabled(NotificationsSettings.SettingType.System, checked, fragment.isActive);
    }
}
