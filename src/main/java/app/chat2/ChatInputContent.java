/*
 * Shows the reaction row for $msg as a Compose function of (composer, changed), using the
 * reactions from its properties, the colors in $ch and $onClick as the change callback.
 */
package app.chat2;

import app.uistate.MessageItem;
import app.uistate.ChatMessageProperties;

import app.layout.r2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChatInputContent implements kotlin.jvm.functions.Function2 {
    public final boolean $isReadOnly;
    public final ChatColors $ch;
    public final Function1 $onClick;
    public final MessageItem.TextMessage $msg;

    public ChatInputContent(MessageItem.TextMessage msg, ChatColors ch, Function1 onClick, boolean isReadOnly) {
        this.$msg = msg;
        this.$ch = ch;
        this.$onClick = onClick;
        this.$isReadOnly = isReadOnly;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        int changed = (Integer) changedArg;
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            g2.h_2 modifier = r2_2.j(g2.h_2.a_2.b, 0.0F, 0.0F, 8, 0.0F, 11);
            ChatMessageProperties properties = $msg.properties;
            // The arguments fill the slots that StyledTextContent forwards. The third slot is its
            // enabled flag, so a message whose isMine is false gets true. singleLine is false,
            // readOnly comes from $isReadOnly, and width and height are both 0.
            ReactionsRow.showReactions(modifier, properties.reactions, !properties.isMine, $ch, $onClick, false,
                    $isReadOnly, 0.0F, 0.0F, composer, 6, 416);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
