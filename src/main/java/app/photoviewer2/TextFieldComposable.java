/*
 * Replays a TitledText call from stored primary and secondary text, a text style, two colors, two
 * action callbacks and an item list. It uses change flags and a defaults mask captured at
 * construction, whenever it is invoked with a Composer.
 */
package app.photoviewer2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import text.TextStyle;

public final class TextFieldComposable implements Function2 {
    public final String primaryText;
    public final String secondaryText;
    public final TextStyle textStyle;
    public final long primaryColor;
    public final long secondaryColor;
    public final Function0 onPrimaryAction;
    public final Function0 onSecondaryAction;
    /**
     * The list is passed to TitledText as the same reference; nothing here copies or reads it.
     */
    public final List items;
    /**
     * Captured change flags. The low bit is forced on when invoked.
     */
    public final int changed;
    /**
     * Defaults mask, passed on as the last argument.
     */
    public final int defaults;

    public TextFieldComposable(String primaryText, String secondaryText, TextStyle textStyle, long primaryColor, long secondaryColor, Function0 onPrimaryAction, Function0 onSecondaryAction, List items, int changed, int defaults) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.textStyle = textStyle;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.items = items;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // For example, changed = 8 becomes 9 before updateChangedFlags.
        int a = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The order is: captured values, then the Composer, the flags and the defaults mask.
        TitledTextKt.TitledText(this.primaryText, this.secondaryText, this.textStyle, this.primaryColor, this.secondaryColor, this.onPrimaryAction, this.onSecondaryAction, this.items, composer, a, this.defaults);
        return Unit.INSTANCE;
    }
}
