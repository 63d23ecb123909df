/*
 * True if flag is set or text is non-empty; text is read only when flag is false, so null text
 * throws only then.
 */
package app.ui.textfield;

import kotlin.jvm.functions.Function0;

public final class NonEmptyOrFlagLambda implements Function0 {
    public final boolean flag;
    public final String text;

    public NonEmptyOrFlagLambda(boolean flag, String text) {
        this.flag = flag;
        this.text = text;
    }

    @Override
    public Object invoke() {
        return flag || text.length() > 0;
    }
}
