package profile.day.configuration;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.ChangedFlags;

public final class TextActionWithCallback implements Function2 {
    public final String text;
    public final Function1 onText;
    public final int flags;

    public TextActionWithCallback(String str, Function1 function1, int i2) {
        text = str;
        onText = function1;
        flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // flags | 1 sets only the lowest bit, e.g. 2 becomes 3; obj2 must be a non-null Integer.
        GreetingInputBoxKt.GreetingInputBox(text, onText, (Composer) obj, ChangedFlags.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
