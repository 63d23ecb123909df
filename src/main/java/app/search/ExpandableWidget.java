/*
 * Stores the nine inputs of AgeRangeFieldKt.AgeRangeField plus a flag word, and replays the call
 * with the composer from invoke's first argument, returning Unit.
 */
package app.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ExpandableWidget implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final kn.j_2 start;
    public final kn.j_2 end;
    public final boolean expanded;
    public final Function0 onToggle;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final Function1 onThird;
    /**
     * Raw changed bits; invoke sets the lowest bit before updateChangedFlags, so a stored 0 is
     * sent as updateChangedFlags(1).
     */
    public final int flags;

    public ExpandableWidget(String title, String subtitle, kn.j_2 start, kn.j_2 end, boolean expanded, Function0 onToggle,
                     Function1 onFirst, Function1 onSecond, Function1 onThird, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.start = start;
        this.end = end;
        this.expanded = expanded;
        this.onToggle = onToggle;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;

        // Only the composer comes from the arguments and p2 plays no part, so the flag word
        // depends solely on flags. onFirst, onSecond and onThird share the type Function1, so
        // their positions must match AgeRangeField's parameters.
        AgeRangeFieldKt.AgeRangeField(this.title, this.subtitle, this.start, this.end, this.expanded,
                this.onToggle, this.onFirst, this.onSecond, this.onThird, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));

        return Unit.INSTANCE;
    }
}
