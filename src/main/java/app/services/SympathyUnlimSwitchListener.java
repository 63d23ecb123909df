/*
 * On toggle, reads the sympathy-unlimited flag from the fragment's collected settings, not from
 * the checked argument, and sends or queues a command to store it, passing false and a failure
 * callback built on the fragment.
 */
package app.services;

import ru.dalmenix.search2.client.commands.services.PutSympathyUnlimSettingsCommand;
import ru.dalmenix.search2.widgets.SwitcherWidget;

public final class SympathyUnlimSwitchListener implements SwitcherWidget.CacheEntryHolder {

    public final VipSettingsFragment fragment;

    public SympathyUnlimSwitchListener(VipSettingsFragment vipSettingsFragment) {
        this.fragment = vipSettingsFragment;
    }

    @Override
    public final void onCheckChanged(boolean checked) {
        boolean sympathyUnlim = fragment.collectSettings().sympathyUnlim;
        fragment.sendOrQueue(new PutSympathyUnlimSettingsCommand(sympathyUnlim), false, new ToastFailureCallbackD(fragment));
    }
}
