/*
 * Wraps one of two composable bodies as a Compose lambda taking a Composer and an int. Kind 0
 * shows ProfileInfo for the held ProfileDialog's profile, and kind 1 delegates to
 * RulesDialogBody.drawContent.
 */
package app.dialog;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import app.profile.view.ProfileInfoKt;
import dialog.DialogVariant;
import app.dialogs2.RulesDialogBody;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionStep implements Function2 {
    /**
     * The ProfileDialog constructor sets this to 0 and the RulesDialogBody constructor sets it to
     * 1. The switch in invoke sends every non-zero value to the rules branch.
     */
    public final int kind;
    public final Object target;

    public ActionStep(DialogVariant.ProfileDialog profileDialog) {
        this.kind = 0;
        this.target = profileDialog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind2 = this.kind;
        Object obj3 = this.target;
        switch (kind2) {
            case 0: {
                DialogVariant.ProfileDialog profileDialog = (DialogVariant.ProfileDialog) obj3;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                LimitDialog.Companion companion = LimitDialog.Companion;
                // For intValue 2 or 6 the first argument is false, because the low two bits equal
                // 2. For intValue 3 it is true and the second argument is 1.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    ProfileInfoKt.ProfileInfo(profileDialog.profile, false, false, false, false, false, false, null, composer, 24576, 494);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                RulesDialogBody rulesDialogBody = (RulesDialogBody) obj3;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i = RulesDialogBody.$stable;
                rulesDialogBody.drawContent(RecomposeScopeImplKt.updateChangedFlags(1), composer2);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The int argument is not stored.
     */
    public ActionStep(RulesDialogBody rulesDialogBody, int i) {
        this.kind = 1;
        this.target = rulesDialogBody;
    }
}
