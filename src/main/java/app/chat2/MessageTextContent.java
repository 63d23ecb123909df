/*
 * Replays ChatComposables.textMessage for one text message, using the captured callbacks, avatar
 * flag, changed flags and defaults mask, as a Compose function of (composer, changed).
 */
package app.chat2;

import app.uistate.MessageItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MessageTextContent implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final int $$default;
    public final Function1 $onClick;
    public final Function1 $onLongClick;
    public final Function1 $onReply;
    public final MessageItem.TextMessage $message;
    public final boolean $showAvatar;

    public MessageTextContent(MessageItem.TextMessage message, Function1 onClick, Function1 onLongClick,
            Function1 onReply, boolean showAvatar, int changed, int defaults) {
        this.$message = message;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$onReply = onReply;
        this.$showAvatar = showAvatar;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        // The captured $$changed with bit 0 set takes the place of changedArg, so a captured 0
        // becomes 1 before updateChangedFlags. $$default is passed through unchanged as the last
        // argument.
        int changed = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
        ChatComposables.textMessage($message, this.$onClick, $onLongClick, $onReply, $showAvatar, composer, changed, $$default);
        return Unit.INSTANCE;
    }
}
