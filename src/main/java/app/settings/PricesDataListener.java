/*
 * Adapter that serves two callback interfaces, and which one applies depends on what target it was
 * built with. Prices arrive for a SettingsUsernameFragment, while an hi6 value goes, with the
 * target treated as pb4, to qb4.a.
 */
package app.settings;

import account.PaidServicesManager;

import ru.dalmenix.search2.data.PricesData;

import yads.hi6;
import yads.pb4;
import yads.qb4;
import yads.x85;

public final class PricesDataListener implements PaidServicesManager.PricesCallback, x85 {
    public final Object target;

    public PricesDataListener(final Object target) {
        this.target = target;
    }

    @Override
    public void a(final hi6 hi6) {
        // The target must be a pb4 on this path, otherwise the cast throws.
        qb4.a((pb4) this.target, hi6);
    }

    @Override
    public void onPricesLoaded(final PricesData prices) {
        // The prices are stored on the fragment before bindProfile and validateUsername run, in
        // that order.
        final SettingsUsernameFragment fragment = (SettingsUsernameFragment) this.target;
        fragment.prices = prices;
        fragment.bindProfile();
        fragment.validateUsername();
    }
}
