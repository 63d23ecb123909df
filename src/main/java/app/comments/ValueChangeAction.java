/*
 * Handles a value change for one comment: the incoming value is ignored, onChange receives the
 * comment's id, and valueState is then cleared to null.
 */
package app.comments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import app.vo.CommentVO;

public final class ValueChangeAction implements Function1 {
    public final Function1 onChange;
    public final CommentVO source;
    public final MutableState valueState;

    public ValueChangeAction(Function1 onChange, CommentVO source, MutableState valueState) {
        this.onChange = onChange;
        this.source = source;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object value) {
        // onChange runs before the state is cleared, so it still sees the old valueState contents.
        this.onChange.invoke(this.source.getId());
        this.valueState.setValue(null);
        return Unit.INSTANCE;
    }
}
