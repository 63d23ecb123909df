package app.settings;

import ru.dalmenix.search.NotificationsSettings;
import ru.dalmenix.search2.widgets.SwitcherWidget;

import yads.ky2;
import yads.nt_2;

/**
 * One object in two roles: target is a ky2 for a(long) and a NotificationsSettingsFragment for
 * switch changes; a mismatched target fails the cast.
 */
public final class SympathyNotificationToggle implements nt_2, SwitcherWidget.CheckedChangeListener {
    public final Object target;

    public SympathyNotificationToggle(final Object target) {
        this.target = target;
    }

    @Override
    public long a(final long value) {
        return ((ky2) this.target).a(value);
    }

    @Override
    public void onCheckedChanged(final boolean checked) {
        final NotificationsSettingsFragment notificationsSettingsFragment = (NotificationsSettingsFragment) this.target;
        // isActive is read on every change, not fixed when the listener was built.
        notificationsSettingsFragment.notificationsSettings.setNotificationEnabled(NotificationsSettings.SettingType.Sympathy, checked, notificationsSettingsFragment.isActive);
    }
}
