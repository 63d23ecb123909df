/*
 * Replays one GreetingInputBoxKt.GreetingInputBox call: text and the onText callback are fixed at
 * construction, and each invoke passes them with the Composer it receives and the stored flags.
 */
package profile.day.configuration;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TextActionWithCallback implements Function2 {
    public final String text;
    public final Function1 onText;
    public final int flags;

    /**
     * flags is kept exactly as given; the low bit is added only when invoke builds the changed
     * value.
     */
    public TextActionWithCallback(String text, Function1 onText, int flags) {
        this.text = text;
        this.onText = onText;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // flags | 1 sets only the lowest bit, e.g. 2 becomes 3; changed must be a non-null Integer.
        GreetingInputBoxKt.GreetingInputBox(text, onText, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
