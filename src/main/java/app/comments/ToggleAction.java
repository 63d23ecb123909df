package app.comments;

import app.vo.CommentVO;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

/**
 * Runs exactly one of two actions, then always clears the error state.
 */
public final class ToggleAction implements Function0<Object> {
    public final MutableState commentToDelete;
    public final MutableState error;
    public final Function1<? super Long, Unit> onValue;
    public final boolean reset;
    public final CommentVO comment;

    public ToggleAction(boolean reset, Function1<? super Long, Unit> onValue, CommentVO comment, MutableState commentToDelete, MutableState error) {
        this.reset = reset;
        this.onValue = onValue;
        this.comment = comment;
        this.commentToDelete = commentToDelete;
        this.error = error;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // With reset set, the comment id goes to onValue as a boxed Long. Otherwise the comment
        // itself is stored as the one pending deletion.
        if (this.reset) {
            this.onValue.invoke(this.comment.getId());
        } else {
            this.commentToDelete.setValue(this.comment);
        }
        // Cleared in both branches.
        this.error.setValue(null);
        return Unit.INSTANCE;
    }
}
