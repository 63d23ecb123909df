/*
 * Forwards the captured comment's profile id to onValue each time it runs. The id is fetched from
 * the CommentVO on every call and passed boxed, and the action always returns Unit.
 */
package app.comment;

import app.vo.CommentVO;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LongValueAction implements Function0 {
    public final CommentVO comment;
    public final Function1 onValue;

    public LongValueAction(Function1 onValue, CommentVO comment) {
        this.onValue = onValue;
        this.comment = comment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Long profileId = this.comment.getProfileId();
        this.onValue.invoke(profileId);
        return Unit.INSTANCE;
    }
}
