package app.comments;

import app.vo.CommentVO;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

/**
 * Passes the comment id and then the profile id, both boxed Longs, to $userRange.
 */
public final class RangeAction implements Function0<Object> {
    public final MutableState $rangeState$delegate;
    public final CommentVO $state;
    public final kotlin.jvm.functions.Function2 $userRange;

    public RangeAction(kotlin.jvm.functions.Function2 userRange, CommentVO comment, MutableState rangeState) {
        this.$userRange = userRange;
        this.$state = comment;
        this.$rangeState$delegate = rangeState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Long commentId = this.$state.getId();
        Long profileId = this.$state.getProfileId();
        this.$userRange.invoke(commentId, profileId);
        // Cleared only after the call, so $userRange still sees the range state set.
        this.$rangeState$delegate.setValue(null);
        return Unit.INSTANCE;
    }
}
