/*
 * When run, reads the name and then the profile id from the captured comment and passes both to
 * the two-argument callback as (name, id), then returns Unit.
 */
package app.comment;

import app.vo.CommentVO;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StringLongCallbackAction implements Function0 {
    public final CommentVO comment;
    public final Function2 onPair;

    public StringLongCallbackAction(Function2 onPair, CommentVO comment) {
        this.onPair = onPair;
        this.comment = comment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String name = comment.getName();
        Long profileId = comment.getProfileId();
        this.onPair.invoke(name, profileId);
        return Unit.INSTANCE;
    }
}
