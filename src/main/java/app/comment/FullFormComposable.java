/*
 * Stores the ten arguments of a StickerInputBar call plus two flag words, and replays that call
 * when invoked with a Composer. The boxed invoke casts the Composer and the int and delegates to
 * the typed invoke, which ignores its own flag argument. Mind the naming: $flags holds the word
 * that goes through updateChangedFlags, while $$changed is passed on unchanged.
 */
package app.comment;

import app.chat.ui.ClosingState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import input.InputTarget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import style.InputStyle;

public final class FullFormComposable implements Function2 {
    public final ClosingState $actionState;
    public final InputTarget $actionStyle;
    public final float $elevation;
    public final int $flags;
    public final Function0 $onActionClick;
    public final Function1 $onActionStateChange;
    public final Function0 $onClearClick;
    public final boolean $rootEnabled;
    public final InputStyle $style;
    public final String $textFieldValue;
    public final Modifier $textStyle;
    public final int $$changed;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Parameters follow StickerInputBar's order, with $flags before $changed; because both are
     * ints, swapping them at a call site would compile and pass the wrong word to each slot.
     */
    public FullFormComposable(ClosingState $actionState, Function1 $onActionStateChange, Function0 $onActionClick, String $textFieldValue, Function0 $onClearClick, InputStyle $style, Modifier $textStyle, InputTarget $actionStyle, float $elevation, boolean $rootEnabled, int $flags, int $changed) {
        this.$actionState = $actionState;
        this.$onActionStateChange = $onActionStateChange;
        this.$onActionClick = $onActionClick;
        this.$textFieldValue = $textFieldValue;
        this.$onClearClick = $onClearClick;
        this.$style = $style;
        this.$textStyle = $textStyle;
        this.$actionStyle = $actionStyle;
        this.$elevation = $elevation;
        this.$rootEnabled = $rootEnabled;
        this.$flags = $flags;
        this.$$changed = $changed;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Bit 0 is set on $flags to force recomposition, and $$changed is passed untouched as the
        // last argument.
        StickerInputBar.StickerInputBar(this.$actionState, this.$onActionStateChange, this.$onActionClick, this.$textFieldValue, this.$onClearClick, this.$style, this.$textStyle, this.$actionStyle, this.$elevation, this.$rootEnabled, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1), this.$$changed);
    }
}
