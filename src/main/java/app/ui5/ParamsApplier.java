/*
 * Recomposition callback that re-runs CallsRepository.render with the callback, params and content
 * captured at construction plus the composer it receives.
 */
package app.ui5;

import app.sheet.l2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;

public final class ParamsApplier implements en.n_2 {
    public final int changed;
    public final Function0 callback;
    public final l2_2 params;
    public final z1.i_2 content;

    public ParamsApplier(Function0 function0, l2_2 params, z1.i_2 content, int changed) {
        this.changed = changed;
        this.callback = function0;
        this.params = params;
        this.content = content;
    }

    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // changed | 1 sets the lowest bit before g3_2.a transforms it; for example 6 becomes 7,
        // while an odd value such as 5 stays 5.
        CallsRepository.render(this.callback, this.params, this.content, (p1.o_2) obj, g3_2.a(this.changed | 1));
        return Unit.INSTANCE;
    }
}
