package app.services;

import ru.dalmenix.search2.widgets.SelectWidget;

/**
 * Saves the VIP settings whenever an option is picked. The selected position is not used.
 */
public final class SelectRefreshListener2 implements SelectWidget.SelectListener {
    public final VipSettingsFragment owner;

    public SelectRefreshListener2(VipSettingsFragment vipSettingsFragment) {
        this.owner = vipSettingsFragment;
    }

    @Override
    public final void onSelected(int position) {
        VipSettingsFragment.Companion companion = VipSettingsFragment.companion;
        this.owner.saveVipSettings();
    }
}
