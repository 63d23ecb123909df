/*
 * Saves the VIP settings on every selection in a SelectWidget by calling
 * VipSettingsFragment.saveVipSettings; the selected position itself is ignored.
 */
package app.services;

import ru.dalmenix.search2.widgets.SelectWidget;

public final class SelectRefreshListener2 implements SelectWidget.OnSelectListener {
    public final VipSettingsFragment owner;

    public SelectRefreshListener2(VipSettingsFragment vipSettingsFragment) {
        this.owner = vipSettingsFragment;
    }

    @Override
    public final void onSelect(int position) {
        this.owner.saveVipSettings();
    }
}
