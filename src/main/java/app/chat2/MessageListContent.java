/*
 * Replays ChatComposables.textMessageItem for one text message, using the captured callbacks and
 * avatar flag, as a Compose function of (composer, changed).
 */
package app.chat2;

import app.uistate.MessageItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MessageListContent implements kotlin.jvm.functions.Function2 {
    public final MessageItem.TextMessage $message;
    public final boolean $showAvatar;
    public final Function1 $onClick;
    public final Function1 $onLongClick;
    public final Function1 $onReply;

    public MessageListContent(int flags, Function1 onClick, Function1 onLongClick, Function1 onReply,
            MessageItem.TextMessage message, boolean showAvatar) {
        this.$message = message;
        this.$showAvatar = showAvatar;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$onReply = onReply;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        // The argument order differs from the constructor: the flags from updateChangedFlags(1)
        // come first and $showAvatar comes last, after the composer. changedArg is not read.
        ChatComposables.textMessageItem(RecomposeScopeImplKt.updateChangedFlags(1), $onClick, $onLongClick, $onReply, $message, composer, this.$showAvatar);
        return Unit.INSTANCE;
    }
}
