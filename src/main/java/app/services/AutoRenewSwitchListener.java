/*
 * Reacts to a switch toggle by asking the fragment to save its VIP settings; the checked argument
 * is not passed on, so saveVipSettings gets no value from this listener.
 */
package app.services;

import ru.dalmenix.search2.widgets.SwitcherWidget;

public final class AutoRenewSwitchListener implements SwitcherWidget.CacheEntryHolder {

    public final VipSettingsFragment fragment;

    public AutoRenewSwitchListener(VipSettingsFragment vipSettingsFragment) {
        this.fragment = vipSettingsFragment;
    }

    @Override
    public final void onCheckChanged(boolean checked) {
        this.fragment.saveVipSettings();
    }
}
