/*
 * Calls the captured content lambda with the given composer and a changed value of 0. This happens
 * only when composer.w approves; otherwise it calls composer.P instead.
 */
package writeme;

import kotlin.Unit;

import androidx.compose.runtime.o_2;

import app.search.ui.i_2;

public final class PreviewContentLambda implements kotlin.jvm.functions.Function2 {
    public final i_2 content;

    public PreviewContentLambda(i_2 composableLambda) {
        this.content = composableLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // The second argument to composer.w is false exactly when intValue & 3 equals 2. For
        // example, 6 gives false and 7 gives true.
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            Integer changed = 0;
            this.content.invoke(composer, changed);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
