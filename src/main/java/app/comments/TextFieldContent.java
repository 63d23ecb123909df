/*
 * Replays a CommentInputField call with the stored text, enabled flag, change callback, modifier
 * and active flag whenever Compose invokes it with a Composer.
 */
package app.comments;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class TextFieldContent implements Function2 {
    public final String text;
    public final boolean enabled;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean isActive;

    public TextFieldContent(String str, boolean z, Function1 function1, Modifier modifier2, boolean z10, int i10) {
        this.text = str;
        this.enabled = z;
        this.onValueChange = function1;
        this.modifier = modifier2;
        this.isActive = z10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Flags are rebuilt from the constant 1 each call; the text is fixed at construction, so
        // showing different text needs a new instance.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        StatusComposables.CommentInputField(this.text, this.enabled, this.onValueChange, this.modifier, this.isActive, composer, changed);
        return Unit.INSTANCE;
    }
}
