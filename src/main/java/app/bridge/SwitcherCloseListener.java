/*
 * Switcher checked-change listener that, on any change, has the stored VipSettingsFragment save
 * its VIP settings; it also declares y83.
 */
package app.bridge;

import ru.dalmenix.search2.widgets.SwitcherWidget;

import app.services.VipSettingsFragment;

import yads.y83;

public final class SwitcherCloseListener implements y83, SwitcherWidget.CheckedChangeListener {
    /**
     * Typed as Object but cast to VipSettingsFragment on each change, so another type fails only
     * then.
     */
    public final Object target;

    public SwitcherCloseListener(Object obj) {
        this.target = obj;
    }

    @Override // ru.dalmenix.search2.widgets.SwitcherWidget.CheckedChangeListener
    public void a(boolean z) {
        VipSettingsFragment vipSettingsFragment = (VipSettingsFragment) this.target;
        VipSettingsFragment.Companion companion = VipSettingsFragment.INSTANCE;
        vipSettingsFragment.saveVipSettings();
    }
}
