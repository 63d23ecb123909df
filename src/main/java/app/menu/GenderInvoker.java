/*
 * Replays an OnlineUsersKt.drawOnlineUsers call with the captured int, Gender and click callback
 * whenever Compose invokes it with a composer.
 */
package app.menu;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ru.dalmenix.structures.enums.Gender;
public final class GenderInvoker implements Function2 {
    public final int changed;
    public final Function0<Unit> onClick;
    public final Gender gender;
    public final int flags;

    public GenderInvoker(int flags, Gender gender, Function0<Unit> onClick, int changed) {
        this.flags = flags;
        this.gender = gender;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The int stored as flags goes unchanged as the first argument of drawOnlineUsers. Only
        // the stored changed mask gets its lowest bit set (6 becomes 7) before updateChangedFlags.
        OnlineUsersKt.drawOnlineUsers(flags, gender, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
