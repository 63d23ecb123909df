/*
 * Restart lambda for the gender options list. On each invoke it calls the fragment's
 * renderGenderOptions again with the modifier, item list, selected index and callback captured at
 * construction, then returns Unit.
 */
package app.settings;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SettingsListAction implements Function2 {
    public final SettingsGenderFragment fragment;
    public final g2.h_2 modifier;
    public final List items;
    public final int selected;
    public final Function1 callback;

    /**
     * The changed argument is not kept, and the list reference is stored as given.
     */
    public SettingsListAction(final SettingsGenderFragment settingsGenderFragment, final g2.h_2 modifier, final List list, final int selected, final Function1 function1, final int changed) {
        this.fragment = settingsGenderFragment;
        this.modifier = modifier;
        this.items = list;
        this.selected = selected;
        this.callback = function1;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object flagsArg) {
        // The caller's flags are only cast-checked and then discarded.
        final Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        final SettingsGenderFragment settingsGenderFragment = this.fragment;
        final KProperty<Object>[] delegatedProperties = SettingsGenderFragment.delegatedProperties;
        // The flags passed on are always derived from updateChangedFlags(7), so every restart
        // behaves the same regardless of the caller.
        final int flags = RecomposeScopeImplKt.updateChangedFlags(7);
        // selected is passed as the plain int captured at construction.
        settingsGenderFragment.renderGenderOptions(this.modifier, this.items, this.selected, this.callback, composer, flags);
        return Unit.INSTANCE;
    }
}
