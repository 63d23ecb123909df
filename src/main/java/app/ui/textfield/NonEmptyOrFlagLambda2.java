/*
 * True when text has characters or flag is set; text is checked first, so null text always throws.
 */
package app.ui.textfield;

import kotlin.jvm.functions.Function0;

public final class NonEmptyOrFlagLambda2 implements Function0 {
    public final String text;
    public final boolean flag;

    public NonEmptyOrFlagLambda2(String text, boolean flag) {
        this.text = text;
        this.flag = flag;
    }

    @Override
    public Object invoke() {
        return text.length() > 0 || flag;
    }
}
