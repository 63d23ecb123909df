/*
 * Composable lambda that renders DayConfigurationComponents.serviceTags from a captured String and
 * List, using the Composer it receives.
 */
package app.profile.day;

import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class TextListContent implements Function2 {
    public final String f$0;
    public final List f$1;
    public final int f$2;

    /**
     * The int comes first, yet it only feeds the flags as i | 1 through updateChangedFlags, so 8
     * becomes 9.
     */
    public TextListContent(int i, String str, List list) {
        this.f$0 = str;
        this.f$1 = list;
        this.f$2 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.f$2 | 1);
        DayConfigurationComponents.serviceTags(this.f$0, this.f$1, composer, flags);
        return Unit.INSTANCE;
    }
}
