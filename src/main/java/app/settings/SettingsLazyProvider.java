/*
 * Lazy value provider that computes a different result per kind. Kind 0 starts a hide-profile
 * toggle job and returns Unit, kind 1 reads a value from a k5_2, kind 2 delegates to tq3.M5, and
 * every other kind creates a TimeTrackerStore group for SystemEventsViewModel.
 */
package app.settings;

import app.links.TimeTrackerStore;

import app.sheet.k5_2;
import app.sheet.l5_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import systemevents.SystemEventsViewModel;

import yads.tq3;

public final class SettingsLazyProvider implements Function0<Object> {
    public final int kind;
    public final Object target;

    public SettingsLazyProvider(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 1: {
                // The target must be a k5_2, and the value read through c.h must be an l5_2, or
                // the cast throws.
                return (l5_2) ((k5_2) target).c.h.getValue();
            }
            default: {
                // The group name is the simple class name, "SystemEventsViewModel", and the store
                // is obtained through the first delegated property.
                return ((TimeTrackerStore) ((SystemEventsViewModel) target).timeTrackerFactory.a(SystemEventsViewModel.delegatedProperties[0])).createGroup(SystemEventsViewModel.class.getSimpleName());
            }
            case 2: {
                return tq3.M5((tq3) target);
            }
            case 0: {
                final SettingsFragment settingsFragment = (SettingsFragment) target;
                final int defaultMode = SettingsFragment.DEFAULT_MODE;
                final HideProfileSettingsViewModel viewModel = settingsFragment.getViewModel();
                // A new ToggleHideProfileJob is built for the view model and handed to zp.g_2.b,
                // then Unit is returned at once without waiting for it.
                zp.g_2.b(androidx.lifecycle.y1_2.a(viewModel), null, null, new ToggleHideProfileJob(viewModel, null), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
