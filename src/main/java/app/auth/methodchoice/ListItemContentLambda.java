/*
 * A composable lambda that re-invokes MethodChoiceKt.methodChoiceSheet with the captured state and
 * four callbacks, the composer it receives, and changed flags computed by g3_2.a(1).
 */
package app.auth.methodchoice;

import app.auth.methodchoice.MethodChoiceState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class ListItemContentLambda implements en.n_2 {
    public final Function0 onClick;
    public final Function1 onDismiss;
    public final Function0 onLongClick;
    public final Function1 field;
    public final MethodChoiceState state;

    /**
     * The constructor takes the arguments in the same order they are later passed to
     * methodChoiceSheet.
     */
    public ListItemContentLambda(MethodChoiceState state, Function1 field, Function0 onClick, Function0 onLongClick, Function1 onDismiss, int changed) {
        this.state = state;
        this.field = field;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        o_2 composer = (o_2) composerValue;
        ((Integer) changedValue).intValue();
        // The flags passed on always come from the constant 1, whatever changedValue holds.
        int updateChangedFlags = g3_2.a(1);
        // Arguments are passed in this order: state, field, onClick, onLongClick, onDismiss, then
        // the composer and the computed flags.
        MethodChoiceKt.methodChoiceSheet(this.state, this.field, this.onClick, this.onLongClick, this.onDismiss, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
