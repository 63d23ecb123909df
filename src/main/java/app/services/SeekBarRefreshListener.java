/*
 * Forwards every onChanged event from a TaborDoubleSeekBar to VipSettingsFragment.saveVipSettings,
 * so each range change triggers a save of the VIP settings.
 */
package app.services;

import ru.dalmenix.search2.widgets.TaborDoubleSeekBar;

public final class SeekBarRefreshListener implements TaborDoubleSeekBar.ChangeListener {
    public final VipSettingsFragment owner;

    public SeekBarRefreshListener(VipSettingsFragment vipSettingsFragment) {
        this.owner = vipSettingsFragment;
    }

    @Override
    public final void onChanged() {
        this.owner.saveVipSettings();
    }
}
