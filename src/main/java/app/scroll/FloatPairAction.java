/*
 * Two-argument action whose behaviour is fixed by the constructor that built it. Kind 0 takes two
 * floats and hands a new ComposerUtils, built from the text field state and both floats, to g_2.b
 * with the state's scope. Kind 1 passes its stored i_2 and a composer to o2_2.a.
 */
package app.scroll;

import en.n_2;
import kotlin.Unit;
import app.ui.bottomsheet.o2_2;
import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;
import app.search.ui.i_2;
import zp.g_2;

public final class FloatPairAction implements n_2 {
    public final int kind;
    public final Object source;

    @Override
    public final Object invoke(Object obj, Object other) {
        Object result;
        TextFieldState state;
        
        switch (this.kind) {
            case 0:
                state = (TextFieldState) this.source;
                float first = ((Float) obj).floatValue();
                float second = ((Float) other).floatValue();
                // The result of g_2.b is not used; the return value of this kind does not depend
                // on it.
                g_2.b(state.getScope(), null, null, new ComposerUtils(state, first, second, null), 3);
                // Kind 0 always reports TRUE.
                result = Boolean.TRUE;
                break;
            
            default:
                i_2 lambda = (i_2) this.source;
                o_2 composer = (o_2) obj;
                int changed = ((Integer) other).intValue();
                // g3_2.a always receives 55 here, whatever int was passed in.
                o2_2.a(lambda, composer, g3_2.a(55));
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }

    /**
     * Each constructor sets kind itself, so invoke only ever sees 0 or 1.
     */
    public FloatPairAction(TextFieldState source) {
        this.kind = 0;
        this.source = source;
    }

    public FloatPairAction(i_2 source, int flags) {
        this.kind = 1;
        this.source = source;
    }
}
