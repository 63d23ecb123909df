/*
 * Composable lambda that renders DayConfigurationComponents.dayConfigurationSection from nine
 * captured values plus a flag int, using the Composer passed in.
 */
package app.profile.day;

import app.ui.r3_2;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class StyledContent implements Function2 {
    public final r3_2 f$0;
    public final String f$1;
    public final String f$2;
    public final boolean f$3;
    public final int f$4;
    public final int f$5;
    public final List f$6;
    public final androidx.compose.ui.Modifier f$7;
    public final Function0 f$8;
    public final int f$9;

    /**
     * Field numbers do not follow parameter order: z, i and i2 go to f$3 through f$5, and str and
     * str2 go to f$1 and f$2.
     */
    public StyledContent(r3_2 scrollState, boolean z, int i, int i2, String str, String str2, List list, androidx.compose.ui.Modifier modifier, Function0 function0, int i3) {
        this.f$0 = scrollState;
        this.f$3 = z;
        this.f$4 = i;
        this.f$5 = i2;
        this.f$1 = str;
        this.f$2 = str2;
        this.f$6 = list;
        this.f$7 = modifier;
        this.f$8 = function0;
        this.f$9 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // f$9 comes from i3 and is ORed with 1, so 0 becomes 1 and 2 becomes 3.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.f$9 | 1);
        // Reading f$0, f$3, f$4, f$5, f$1, f$2 in turn gives dayConfigurationSection exactly the
        // constructor order, so any renumbering of fields must keep this mapping.
        DayConfigurationComponents.dayConfigurationSection(this.f$0, this.f$3, this.f$4, this.f$5, this.f$1, this.f$2, this.f$6, this.f$7, this.f$8, composer, flags);
        return Unit.INSTANCE;
    }
}
