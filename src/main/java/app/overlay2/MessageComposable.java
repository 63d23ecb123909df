/*
 * Calls FriendsTabEntry.show with a null item and mask 6 when composer.shouldExecute approves.
 * Otherwise it calls skipToGroupEnd so the composer passes over the group's stored content.
 */
package app.overlay2;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class MessageComposable implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            FriendsTabEntry.show(null, composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
