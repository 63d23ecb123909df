/*
 * Restart lambda for the birth-date form. Each invoke calls the fragment's showForm again with the
 * modifier, date UI state and three callbacks captured at construction, and then returns Unit.
 */
package app.settings;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SettingsComposeAction implements Function2 {
    public final BirthDateFragment fragment;
    public final g2.h_2 modifier;
    public final BirthDateState.DateUiState state;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;

    /**
     * The changed argument is accepted but not kept; only the fragment, modifier, state and
     * callbacks are stored.
     */
    public SettingsComposeAction(final BirthDateFragment birthDateFragment, final g2.h_2 modifier, final BirthDateState.DateUiState dateUiState, final Function1 function1, final Function1 function2, final Function1 function3, final int changed) {
        this.fragment = birthDateFragment;
        this.modifier = modifier;
        this.state = dateUiState;
        this.firstCallback = function1;
        this.secondCallback = function2;
        this.thirdCallback = function3;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object flagsArg) {
        // The incoming flags are only cast-checked, so a non-Integer argument throws
        // ClassCastException, and its value is not used.
        final Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        final BirthDateFragment birthDateFragment = this.fragment;
        final KProperty<Object>[] delegates = BirthDateFragment.delegates;
        // The flags come from updateChangedFlags(7) rather than from the caller, so every restart
        // passes the same derived value.
        final int flags = RecomposeScopeImplKt.updateChangedFlags(7);
        // The callbacks keep the order in which they were handed to the constructor, first to
        // third.
        birthDateFragment.showForm(this.modifier, this.state, this.firstCallback, this.secondCallback, this.thirdCallback, composer, flags);
        return Unit.INSTANCE;
    }
}
