/*
 * Stores a name and an enabled flag and, on each invoke, passes them to ProfileAgeKt.ProfileAgeRow
 * with the Composer and a fixed changed value built from 1.
 */
package profile.day.configuration;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class NamedToggleAction implements Function2 {
    public final boolean enabled;
    public final String name;

    public NamedToggleAction(int i2, String str, boolean z) {
        enabled = z;
        name = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // Argument order differs from the fields: the flag word first, then name, Composer, and
        // enabled last.
        ProfileAgeKt.ProfileAgeRow(RecomposeScopeImplKt.updateChangedFlags(1), name, (Composer) obj, enabled);
        return Unit.INSTANCE;
    }
}
