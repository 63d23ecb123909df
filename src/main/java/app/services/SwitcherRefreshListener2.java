package app.services;

import ru.dalmenix.search2.widgets.SwitcherWidget;

/**
 * Saves the VIP settings on every switch change. The checked state itself is ignored.
 */
public final class SwitcherRefreshListener2 implements SwitcherWidget.CacheEntryHolder {
    public final VipSettingsFragment owner;

    public SwitcherRefreshListener2(VipSettingsFragment vipSettingsFragment) {
        this.owner = vipSettingsFragment;
    }

    @Override
    public final void onCheckChanged(boolean checked) {
        this.owner.saveVipSettings();
    }
}
