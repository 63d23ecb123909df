/*
 * Composable callback with two branches picked by kind. Kind 0 renders the payload as a String
 * through RangeUtils.renderThemedText; any other kind calls SearchByIdContent on the payload as a
 * SearchByIdFragment. Both branches pass g3_2.a(1) as flags.
 */
package app.ui.composables;

import searchbyid.SearchByIdFragment;
import app.util.RangeUtils;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class ContentLambda implements en.n_2 {
    public final int kind;
    public final Object payload;

    /**
     * Only the second int is kept, and it selects the branch; the payload must match it, or the
     * cast in invoke throws ClassCastException.
     */
    public ContentLambda(int i, int i2, Object obj) {
        this.kind = i2;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = obj;
        switch (this.kind) {
            case 0:
                ((Number) obj2).intValue();
                o_2 composer = (o_2) obj3;
                int updateChangedFlags = g3_2.a(1);
                RangeUtils.renderThemedText((String) this.payload, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                o_2 composer2 = (o_2) obj3;
                int updateChangedFlags2 = g3_2.a(1);
                ln.k_2<Object>[] delegatedProperties17 = SearchByIdFragment.delegatedProperties17;
                ((SearchByIdFragment) this.payload).SearchByIdContent(updateChangedFlags2, composer2);
                return Unit.INSTANCE;
        }
    }
}
