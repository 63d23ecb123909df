/*
 * Restart lambda for SentToMethod: it keeps the registration method, email, user id and the
 * original changed flags, and replays them with the composer given on each call.
 */
package app.restorepassword2;

import functions.Function2;

import kotlin.Unit;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordCodeSceneKt;
import ru.dalmenix.search2.data.enums.RegMethod;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class RestorePasswordScreenLambda implements Function2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ String $email;
    public final /* synthetic */ RegMethod $regMethod;
    public final /* synthetic */ long $userId;

    public /* synthetic */ RestorePasswordScreenLambda(RegMethod regMethod, String email, long userId, int changed) {
        this.$regMethod = regMethod;
        this.$email = email;
        this.$userId = userId;
        this.$$changed = changed;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Reuses the stored flags with the low bit set: a stored 4 becomes 5 and 5 stays 5 before
        // updateChangedFlags runs; the incoming flags are only cast and null-checked.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        RestorePasswordCodeSceneKt.SentToMethod(this.$regMethod, this.$email, this.$userId, composer, flags);
        return Unit.INSTANCE;
    }
}
