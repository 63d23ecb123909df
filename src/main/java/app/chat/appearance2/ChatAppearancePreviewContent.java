/*
 * Draws ChatPreview with flags 0 when the w check on the argument's low two bits passes, and
 * otherwise calls P; it captures nothing.
 */
package app.chat.appearance2;

import kotlin.Unit;

public final class ChatAppearancePreviewContent implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        int intValue = (Integer) obj2;
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            ChatAppearanceScreenKt.ChatPreview(0, composer);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
