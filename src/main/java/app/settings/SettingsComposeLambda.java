/*
 * Two-way composable restart lambda whose kind decides how the first and second fields are read.
 * Kind 0 treats them as a SettingsGenderFragment and a modifier, and renders the claim banner.
 * Every other kind treats them as an Integer and a Function0 for
 * BalanceScreensKt.MenuRefillButton.
 */
package app.settings;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function2;

import app.menu.BalanceScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsComposeLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The changed argument is dropped; only kind and the two objects are stored.
     */
    public SettingsComposeLambda(final int changed, final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object flagsArg) {
        final int kind = this.kind;
        final Object second = this.second;
        final Object first = this.first;
        switch (kind) {
            // Every kind except 0 lands here, so a wrong pairing of kind and objects fails at
            // these casts.
            default: {
                final Integer value = (Integer) first;
                final Function0 function0 = (Function0) second;
                final Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                // Flags are rebuilt with updateChangedFlags(1) whatever the caller passed; the
                // caller's flags are only cast-checked.
                BalanceScreensKt.MenuRefillButton(value, function0, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Here first must be the gender fragment and second the modifier, the reverse of the
            // type roles in the default branch.
            case 0: {
                final SettingsGenderFragment settingsGenderFragment = (SettingsGenderFragment) first;
                final g2.h_2 modifier = (g2.h_2) second;
                final Composer composer2 = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                final KProperty<Object>[] delegatedProperties = SettingsGenderFragment.delegatedProperties;
                // renderClaimBanner takes the composer before the derived flags.
                settingsGenderFragment.renderClaimBanner(modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}
