package app.profile.day;

import en.n_2;

import java.util.List;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class TextListContent implements n_2 {
    public final String f$0;
    public final List f$1;
    public final int f$2;

    /**
     * The int comes first in the constructor but is stored last and used only as the flags.
     */
    public TextListContent(int i, String str, List list) {
        this.f$0 = str;
        this.f$1 = list;
        this.f$2 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        ((Integer) obj2).intValue();
        // The low bit is forced on, so 6 becomes 7. The composer's int is ignored.
        int flags = g3_2.a(this.f$2 | 1);
        DayConfigurationComponents.serviceTags(this.f$0, this.f$1, composer, flags);
        return Unit.INSTANCE;
    }
}
