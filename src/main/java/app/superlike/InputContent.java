/*
 * Restart function for SuperlikeIds.ActionButton. It stores the button text, the colours, the
 * modifier, two booleans and the click action, and on each invoke calls ActionButton again with
 * them and the composer it receives.
 */
package app.superlike;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.theme.ButtonColors;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class InputContent implements Function2 {
    public final String text;
    public final ButtonColors colors;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Function0 action;

    public InputContent(String str, ButtonColors colors, androidx.compose.ui.Modifier modifier, boolean z, boolean z2, Function0 function0, int changed) {
        this.text = str;
        this.colors = colors;
        this.modifier = modifier;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composerStartRestartGroup = (Composer) obj;
        ((Integer) obj2).getClass();
        // Flags always come from RecomposeScopeImplKt.updateChangedFlags(1), whatever integer the composer passes in.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        // Apart from the composer, every argument is fixed at construction, so a button with other
        // text or another handler needs a new instance. The two booleans keep their constructor
        // order: firstFlag comes before secondFlag.
        SuperlikeIds.ActionButton(this.text, this.colors, this.modifier, this.firstFlag, this.secondFlag, this.action, composerStartRestartGroup, updatedFlags);
        return Unit.INSTANCE;
    }
}
