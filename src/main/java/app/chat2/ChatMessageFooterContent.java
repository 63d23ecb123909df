/*
 * Shows the time line under a text message. The creation time, the update time and the bubble
 * state of $msg go to messageTime, styled with $ch.secondaryStyle and the color that
 * ChatStyles.resolveColor derives from $ch.
 */
package app.chat2;

import app.chat.ui.BubbleState;
import app.chat.ui.ChatMessageViewsKt;

import app.uistate.MessageItem;
import app.uistate.ChatMessageProperties;

import kotlin.Unit;

import org.joda.time.DateTime;

public final class ChatMessageFooterContent implements kotlin.jvm.functions.Function2 {
    public final MessageItem.TextMessage $msg;
    public final ChatColors $ch;

    public ChatMessageFooterContent(MessageItem.TextMessage msg, ChatColors ch) {
        this.$msg = msg;
        this.$ch = ch;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        int changed = (Integer) changedArg;
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            MessageItem.TextMessage msg = this.$msg;
            ChatMessageProperties properties = msg.properties;
            DateTime createdAt = properties.createdAt;
            DateTime updatedAt = msg.updatedAt;
            BubbleState state = properties.state;
            ChatColors colors = $ch;
            // No modifier is built here: null goes in the modifier slot, where MessageTimeContent
            // passes its own offset modifier.
            ChatMessageViewsKt.messageTime(createdAt, updatedAt, state, null, colors.secondaryStyle, null,
                    ChatStyles.resolveColor(colors, composer), composer, 0, 40);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
