package app.comments;

import app.vo.CommentVO;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

/**
 * Passes the comment id and then the profile id, both boxed Longs, to userRange.
 */
public final class RangeAction implements Function0<Object> {
    public final MutableState rangeState;
    public final CommentVO comment;
    public final kotlin.jvm.functions.Function2 userRange;

    public RangeAction(kotlin.jvm.functions.Function2 userRange, CommentVO comment, MutableState rangeState) {
        this.userRange = userRange;
        this.comment = comment;
        this.rangeState = rangeState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Long commentId = this.comment.getId();
        Long profileId = this.comment.getProfileId();
        this.userRange.invoke(commentId, profileId);
        // Cleared only after the call, so userRange still sees the range state set.
        this.rangeState.setValue(null);
        return Unit.INSTANCE;
    }
}
