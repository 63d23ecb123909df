package app.comments;

import app.vo.CommentVO;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.d2_2;

/**
 * Passes the comment id and then the profile id, both boxed Longs, to $userRange.
 */
public final class RangeAction implements Function0<Object> {
    public final d2_2 $rangeState$delegate;
    public final CommentVO $state;
    public final en.n_2 $userRange;

    public RangeAction(en.n_2 function2, CommentVO commentVO, d2_2 mutableState) {
        this.$userRange = function2;
        this.$state = commentVO;
        this.$rangeState$delegate = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        en.n_2 function2 = this.$userRange;
        CommentVO commentVO = this.$state;
        Long lCommentId = commentVO.commentId;
        Long lProfileId = commentVO.profileId;
        function2.invoke(lCommentId, lProfileId);
        // Cleared only after the call, so $userRange still sees the range state set.
        this.$rangeState$delegate.setValue(null);
        return Unit.a;
    }
}
