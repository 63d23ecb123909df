/*
 * Switch callback for the Guest notification category. It records each check change in the
 * fragment's notificationsSettings, scoped by the isActive flag read at the moment of the change.
 */
package app.settings;

import ru.dalmenix.search.NotificationsSettings;
import ru.dalmenix.search2.widgets.SwitcherWidget;

public final class GuestNotificationToggle implements SwitcherWidget.CacheEntryHolder {
    public final NotificationsSettingsFragment fragment;

    public GuestNotificationToggle(final NotificationsSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckChanged(final boolean checked) {
        fragment.notificationsSettings.setNotificationEnabled(NotificationsSettings.SettingType.Guest, checked, fragment.isActive);
    }
}
