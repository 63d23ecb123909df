/*
 * Captures the title, two s3.b_2 messages, button text, click callback, alignment and the changed
 * and defaults integers, and makes one RestorePasswordComposablesKt.MessageBlock call with them on
 * each invoke, using the first argument as the p1.o_2 composer.
 */
package app.restorepassword2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordComposablesKt;

public final class FullFormLambda implements en.n_2 {
    public final String title;
    public final s3.b_2 message;
    public final s3.b_2 extraMessage;
    public final String buttonText;
    public final Function0 onButtonClick;
    /**
     * Passed unchanged to MessageBlock as the argument right after the click callback.
     */
    public final int textAlign;
    public final int changed;
    public final int defaults;

    public FullFormLambda(String title, s3.b_2 message, s3.b_2 extraMessage, String buttonText, Function0 onButtonClick, int textAlign, int changed, int defaults) {
        this.title = title;
        this.message = message;
        this.extraMessage = extraMessage;
        this.buttonText = buttonText;
        this.onButtonClick = onButtonClick;
        this.textAlign = textAlign;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // changed is ORed with 1 before g3_2.a, for example 0 becomes 1 and 4 becomes 5. The
        // second invoke argument is not read.
        RestorePasswordComposablesKt.MessageBlock(this.title, this.message, this.extraMessage, this.buttonText, this.onButtonClick, this.textAlign, (p1.o_2) obj, g3_2.a(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
