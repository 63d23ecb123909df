/*
 * Placement callback that runs p on each stored h0_2, all of items first and then all of extras,
 * with the same enabled flag. The scope's b field is true during these calls and reset to false
 * afterwards, and the lease's value is read last.
 */
package app.lazygrid;

import f3.x1_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.d2_2;

public final class ItemsApplier implements Function1 {
    public final d2_2 lease;
    public final ArrayList items;
    public final Object extras;
    public final boolean enabled;

    public ItemsApplier(d2_2 state, ArrayList items, List extras, boolean enabled) {
        this.lease = state;
        this.items = items;
        this.extras = extras;
        this.enabled = enabled;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean enabled;
        x1_2.a_2 placementScope = (x1_2.a_2) obj;
        // Set before any p call so each call runs while b is true.
        placementScope.b = true;
        ArrayList items = this.items;
        int itemCount = items.size();
        int i = 0;
        // enabled is copied into the local before the bound check, so it is assigned even when
        // items is empty and the extras loop can still use it.
        while (true) {
            enabled = this.enabled;
            if (i >= itemCount) {
                break;
            }
            ((h0_2) items.get(i)).p(placementScope, enabled);
            i++;
        }
        Object extras = this.extras;
        // extras is held as Object but the constructor takes a List, so the casts back to
        // Collection and List hold.
        int extraCount = ((Collection) extras).size();
        for (int j = 0; j < extraCount; j++) {
            ((h0_2) ((List) extras).get(j)).p(placementScope, enabled);
        }
        Unit unit = Unit.INSTANCE;
        placementScope.b = false;
        // Read only after b is reset; the result is discarded.
        this.lease.getValue();
        return unit;
    }
}
