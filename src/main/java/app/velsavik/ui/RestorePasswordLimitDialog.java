/*
 * Composable function with two variants, chosen by which constructor is used. The String
 * constructor sets classId 0 and re-renders LabelTextKt.LabelText with that string. The Function0
 * constructor sets classId 1 and draws an error block for the restore-password code limit. That
 * variant resolves its title, message and button label from string resources and passes the
 * function as the confirm action.
 */
package app.velsavik.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import f8.a1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import mint.dating.R;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordComposablesKt;

public final class RestorePasswordLimitDialog implements Function2 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final Object payload;

    public RestorePasswordLimitDialog(String payload, int i) {
        this.classId = 0;
        this.payload = payload;
    }

    public RestorePasswordLimitDialog(Function0 payload) {
        this.classId = 1;
        this.payload = payload;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.classId) {
            case 0:
                String str = (String) this.payload;
                LabelTextKt.LabelText(str, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Function0 onConfirm = (Function0) this.payload;
                // Skipping is possible only when the low two changed bits equal 2. With intValue 3
                // the first argument is true, so the block is drawn.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    String stringResource = a1_2.c(R.string.restore_password_code_limit_title, composer);
                    String stringResource2 = a1_2.c(R.string.restore_password_code_limit_message, composer);
                    RestorePasswordComposablesKt.ErrorBlock(stringResource, a1_2.c(R.string.base_i_saw, composer), onConfirm, null, stringResource2, null, null, composer, 0, 104);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
