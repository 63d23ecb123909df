/*
 * Holds a title, a text and two callbacks, and on each call draws them through
 * UpdateDialogKt.render. The flags come from updateChangedFlags(1), and the caller's integer is
 * only cast-checked.
 */
package app.dialog;

import functions.TwoArgFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;
import runtime.ComposerScope;

public final class ScreenFieldsContent implements TwoArgFunction {
    public final String title;
    public final String text;
    public final Function0 onPrimary;
    public final Function0 onSecondary;

    /**
     * The flags argument is not stored.
     */
    public ScreenFieldsContent(String title, String text, Function0 onPrimary, Function0 onSecondary, int flags) {
        this.title = title;
        this.text = text;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ComposerScope composer = (ComposerScope) first;
        ((Integer) second).getClass();
        // These flags replace the caller's integer, which is never read.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        UpdateDialogKt.render(this.title, this.text, this.onPrimary, this.onSecondary, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
