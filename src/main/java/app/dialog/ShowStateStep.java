package app.dialog;

import androidx.compose.runtime.ChangedFlags;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowStateStep implements Function2 {
    public final NotFriendDialog this$0;

    public ShowStateStep(NotFriendDialog notFriendDialog, int i) {
        this.this$0 = notFriendDialog;
    }

    /**
     * Draws NotFriendDialog content with ChangedFlags.update(1). The incoming integer is only unboxed and
     * does not reach drawContent.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        NotFriendDialog notFriendDialog = this.this$0;
        NotFriendDialog.Companion companion = NotFriendDialog.Companion;
        notFriendDialog.drawContent(composer, ChangedFlags.update(1));
        return Unit.INSTANCE;
    }
}
