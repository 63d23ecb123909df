/*
 * Stores every argument of AppBottomSheetKt.AppBottomSheet except the composer, so a later invoke
 * can repeat that call with whatever composer it is given.
 */
package app.actions2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.g3_2;

public final class ParamLambda implements en.n_2 {
    public final Function0 leading;
    public final Function0 trailing;
    public final Function1 onSelected;
    public final z1.i_2 content;
    public final int changedFlags;
    public final int changedFlags2;

    public ParamLambda(Function0 leading, Function0 trailing, Function1 onSelected, z1.i_2 content, int changedFlags, int changedFlags2) {
        this.leading = leading;
        this.trailing = trailing;
        this.onSelected = onSelected;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // The stored mask has its lowest bit set before g3_2.a receives it, so 4 becomes 5.
        // changedFlags2 is passed through unchanged, and the incoming Integer is never read.
        int updateChangedFlags = g3_2.a(this.changedFlags | 1);
        AppBottomSheetKt.AppBottomSheet(this.leading, this.trailing, this.onSelected, this.content, composer, updateChangedFlags, this.changedFlags2);
        return Unit.INSTANCE;
    }
}
