/*
 * Shows the time line of a text message through messageTime with $ch.secondaryStyle and the
 * resolved color. It also builds its own offset modifier, whose top gap depends on $isReadOnly and
 * a Boolean held in $state.
 */
package app.chat2;

import app.chat.ui.BubbleState;
import app.chat.ui.ChatMessageViewsKt;

import app.uistate.MessageItem;
import app.uistate.ChatMessageProperties;

import app.layout.r2_2;

import kotlin.Unit;

import org.joda.time.DateTime;

public final class MessageTimeContent implements kotlin.jvm.functions.Function2 {
    public final boolean $isReadOnly;
    public final ChatColors $ch;
    public final androidx.compose.runtime.MutableState $state;
    public final MessageItem.TextMessage $msg;

    public MessageTimeContent(MessageItem.TextMessage msg, boolean isReadOnly, ChatColors ch, androidx.compose.runtime.MutableState state) {
        this.$msg = msg;
        this.$isReadOnly = isReadOnly;
        this.$ch = ch;
        this.$state = state;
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
            float start = 12;
            // The top gap is 8 only when $isReadOnly is true and $state holds true, and 4
            // otherwise; for example, isReadOnly true with a false state gives 4. $state is read
            // only when $isReadOnly is true, and it must then hold a non-null Boolean, or the cast
            // or unboxing throws.
            float top = $isReadOnly && ((Boolean) $state.getValue()).booleanValue() ? 8 : 4;
            // The start of 12 and the top gap fill the first two float slots of r2_2.j, and the
            // other two float slots stay 0.
            g2.h_2 modifier = r2_2.j(g2.h_2.a_2.b, start, top, 0.0F, 0.0F, 12);
            ChatColors colors = $ch;
            ChatMessageViewsKt.messageTime(createdAt, updatedAt, state, modifier, colors.secondaryStyle, null,
                    ChatStyles.resolveColor(colors, composer), composer, 0, 32);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
