/*
 * Restores the editing states from one comment: the title state gets the comment's name, the date
 * state gets its profileId, the loading state is cleared to null, and the scope is then closed.
 */
package app.comments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import l2.Arrangement;

import androidx.compose.runtime.MutableState;

import app.vo.CommentVO;

public final class ResetInputAction implements Function0 {
    public final CommentVO source;
    public final Arrangement scope;
    public final MutableState titleState;
    public final MutableState dateState;
    public final MutableState loadingState;

    public ResetInputAction(CommentVO commentVO, Arrangement arrangement, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.source = commentVO;
        this.scope = arrangement;
        this.titleState = mutableState;
        this.dateState = mutableState2;
        this.loadingState = mutableState3;
    }

    @Override
    public final Object invoke() {
        CommentVO commentVO = this.source;
        // All three states are written before close is called, so observers already hold the
        // restored values when the scope closes.
        this.titleState.setValue(commentVO.name);
        this.dateState.setValue(commentVO.profileId);
        this.loadingState.setValue(null);
        Arrangement.close(this.scope);
        return Unit.INSTANCE;
    }
}
