/*
 * A ChatColors supplier that never returns a value, because invoke always throws
 * IllegalStateException.
 */
package app.chat2;

import kotlin.jvm.functions.Function0;

public final class MissingChatStyles implements Function0<ChatColors> {
    @Override
    public final ChatColors invoke() {
        throw new IllegalStateException("No ChatStyles provided");
    }
}
