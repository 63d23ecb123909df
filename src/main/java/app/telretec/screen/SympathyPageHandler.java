/*
 * One-argument function whose behaviour is fixed by kind: case 0 stores the Integer argument in a
 * captured MutableIntState and returns Unit, and any other kind treats the argument as
 * SympathyData and tests whether its page equals the second element of a captured Pair.
 */
package app.telretec.screen;

import kotlin.Unit;
import ru.dalmenix.search2.data.SympathyData;
import androidx.compose.runtime.MutableIntState;
import kotlin.Pair;

public final class SympathyPageHandler implements kotlin.jvm.functions.Function1 {
    public final Object arg1;
    public final int kind; // Поле для различения кейсов

    public SympathyPageHandler(int kind, Object arg1) {
        this.kind = kind;
        this.arg1 = arg1;
    }

    @Override // invoke(Object)
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                MutableIntState state = (MutableIntState) this.arg1;
                state.setIntValue((Integer) value);
                return Unit.INSTANCE;
            default:
                Pair pair = (Pair) this.arg1;
                // Returns a boxed Boolean; for example, page 2 with a pair whose second element is
                // 2 gives true.
                return ((SympathyData) value).page == ((Number) pair.getSecond()).intValue();
        }
    }
}
