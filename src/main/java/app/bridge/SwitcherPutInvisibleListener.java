/*
 * Holds one target used two ways: as a switcher listener it treats the target as a
 * VipSettingsFragment and sends a PutInvisibleSettingsCommand, and through b it treats it as a gs4
 * for gs4.a. Which method may be called depends on the target's runtime type.
 */
package app.bridge;

import ru.dalmenix.search2.client.commands.services.PutInvisibleSettingsCommand;
import ru.dalmenix.search2.widgets.SwitcherWidget;

import app.services.ToastFailureCallback;
import app.services.VipSettingsFragment;

import yads.ct1;
import yads.gs4;

public final class SwitcherPutInvisibleListener implements ct1, SwitcherWidget.CheckedChangeListener {
    public final Object target;

    public SwitcherPutInvisibleListener(Object obj) {
        this.target = obj;
    }

    @Override // ru.dalmenix.search2.widgets.SwitcherWidget.CheckedChangeListener
    public void a(boolean z) {
        VipSettingsFragment vipSettingsFragment = (VipSettingsFragment) this.target;
        VipSettingsFragment.Companion companion = VipSettingsFragment.INSTANCE;
        vipSettingsFragment.sendOrQueue(new PutInvisibleSettingsCommand(vipSettingsFragment.collectSettings().invisible), false, new ToastFailureCallback(vipSettingsFragment));
    }

    /**
     * Casts target to gs4, so calling b on a listener built with a fragment throws
     * ClassCastException unless that fragment is also a gs4.
     */
    public void b() {
        gs4.a((gs4) this.target);
    }
}
