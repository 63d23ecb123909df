package app.profile.day;

import en.n_2;

import java.util.List;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class TitledListContent implements n_2 {
    public final String f$0;
    public final String f$1;
    public final List f$2;
    public final int f$3;

    /**
     * The int comes first in the constructor but ends up in f$3, used only as the flags for
     * serviceCard.
     */
    public TitledListContent(int i, String str, String str2, List list) {
        this.f$0 = str;
        this.f$1 = str2;
        this.f$2 = list;
        this.f$3 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).intValue();
        // The low bit is forced on, so 2 becomes 3.
        int flags = g3_2.a(this.f$3 | 1);
        DayConfigurationComponents.serviceCard(this.f$0, this.f$1, this.f$2, composer, flags);
        return Unit.INSTANCE;
    }
}
