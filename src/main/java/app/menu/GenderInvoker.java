package app.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import ru.dalmenix.search2.data.enums.Gender;

/**
 * Restart lambda that redraws the online users entry with the captured flags, gender and click
 * handler.
 */
public final class GenderInvoker implements en.n_2 {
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
        o_2 composer = (o_2) composerArg;
        ((Integer) changedArg).intValue();
        // changed | 1 sets the lowest bit of the captured value, so 4 becomes 5 and 5 stays 5.
        OnlineUsersKt.drawOnlineUsers(flags, gender, onClick, composer, g3_2.a(changed | 1));
        return Unit.INSTANCE;
    }
}
