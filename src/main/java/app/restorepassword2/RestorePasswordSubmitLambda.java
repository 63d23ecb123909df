/*
 * Restart lambda for HelpDialog: it stores the title, subtitle, body text, button text, dismiss
 * callback, two changed-flag words and the defaults mask, and replays them on recomposition.
 */
package app.restorepassword2;

import functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordComposablesKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class RestorePasswordSubmitLambda implements Function2 {
    public final /* synthetic */ String $buttonText;
    /**
     * The first flag word goes to HelpDialog before the composer and the second after it, so
     * swapping the fields would misroute the flags.
     */
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$changed1;
    public final /* synthetic */ int $$default;
    public final /* synthetic */ Function0 $onDismiss;
    public final /* synthetic */ String $subtitle;
    public final /* synthetic */ String $text;
    public final /* synthetic */ String $title;

    public /* synthetic */ RestorePasswordSubmitLambda(String title, String subtitle, String text, String buttonText, Function0 onDismiss, int changed, int changed1, int defaults) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$text = text;
        this.$buttonText = buttonText;
        this.$onDismiss = onDismiss;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override // functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Only the second flag word gets the low bit, so a stored 8 becomes 9; the first word
        // reaches HelpDialog as stored, and the defaults mask comes last.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1 | 1);
        RestorePasswordComposablesKt.HelpDialog(this.$title, this.$subtitle, this.$text, this.$buttonText, this.$onDismiss, this.$$changed, composer, flags, this.$$default);
        return Unit.INSTANCE;
    }
}
