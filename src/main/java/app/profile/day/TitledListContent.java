/*
 * Composable lambda that renders DayConfigurationComponents.serviceCard from two captured Strings
 * and a List, using the Composer it receives.
 */
package app.profile.day;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class TitledListContent implements Function2 {
    public final String f$0;
    public final String f$1;
    public final List f$2;
    public final int f$3;

    /**
     * The leading int is not a serviceCard argument. It is ORed with 1 for the flags, so 0 is sent
     * as 1 and 6 as 7.
     */
    public TitledListContent(int i, String str, String str2, List list) {
        this.f$0 = str;
        this.f$1 = str2;
        this.f$2 = list;
        this.f$3 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.f$3 | 1);
        DayConfigurationComponents.serviceCard(this.f$0, this.f$1, this.f$2, composer, flags);
        return Unit.INSTANCE;
    }
}
