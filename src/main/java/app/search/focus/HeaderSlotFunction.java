/*
 * Supplies a composable header slot chosen by type: 0 draws the main search content, and any other
 * value wraps the billing refill content in the app theme. Both branches skip their body when the
 * composer reports there is nothing to render.
 */
package app.search.focus;

import app.application.ApplicationFragment;

import app.search.ui.ComposableLambdas;

import app.theme.AppThemes;

import billing2.BillingRefillFragment;
import billing2.RefillScreenContent;

import callbacks.BiCallback;

import compose.ComposeScope;

import kotlin.Unit;

public final class HeaderSlotFunction implements BiCallback {
    // 0: search main screen, otherwise billing refill screen
    public final int type;
    public final ApplicationFragment fragment;

    /**
     * Type 0 requires a SearchMainFragment and any other type a BillingRefillFragment; a mismatch
     * throws ClassCastException on invoke.
     */
    public HeaderSlotFunction(ApplicationFragment applicationFragment, int i) {
        this.type = i;
        this.fragment = applicationFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0: {
                SearchMainFragment searchMainFragment = (SearchMainFragment) this.fragment;
                ComposeScope composer = (ComposeScope) obj;
                int intValue = (Integer) obj2;
                // Flags 2 give shouldRender(0, false), and flags 1 give (1, true).
                if (composer.shouldRender(intValue & 1, (intValue & 3) != 2)) {
                    searchMainFragment.SearchMainContent(0, composer);
                } else {
                    composer.skipRest();
                }
                return Unit.INSTANCE;
            }
            default: {
                BillingRefillFragment billingRefillFragment = (BillingRefillFragment) this.fragment;
                ComposeScope composer2 = (ComposeScope) obj;
                int intValue2 = (Integer) obj2;
                if (composer2.shouldRender(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // RefillScreenContent is built from the held fragment and 0, wrapped as a
                    // composable lambda, and drawn inside ApplyAppTheme.
                    AppThemes.ApplyAppTheme(false, null, ComposableLambdas.create(-1282062745, composer2, new RefillScreenContent(billingRefillFragment, 0)), composer2, 384, 3);
                } else {
                    composer2.skipRest();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
