/*
 * Passes a text message's creation time, date and status to MessageTime, with the time style and
 * status color taken from colors. Nothing else is drawn.
 */
package app.chat2

import app.chat.ui.ChatMessageViewsKt
import app.uistate.MessageItem
import app.layout.i3_2
import app.layout.r2_2

/**
 * Bubble content showing the message times and status.
 */
class DateMessageBubble(
    val dateData: MessageItem.TextMessage,
    val colors: ChatColors
) : en.o_2<i0.s_2, p1.o_2, Int, Unit> {
    override fun invoke(scope: i0.s_2, composer: p1.o_2, changed: Int) {
        // Mask 17 covers bit 1 and the scope slot. When the masked value equals 16, only P runs.
        if (composer.w(changed and 1, changed and 17 != 16)) {
            val props = dateData.properties
            ChatMessageViewsKt.MessageTime(
                props.createdAt,
                dateData.date,
                props.status,
                i3_2.e(r2_2.h(8f, 0f, 2, g2.h_2.a_2.b), 24f),
                colors.timeStyle,
                null,
                ChatThemes.statusColor(colors, composer),
                composer,
                3072,
                32
            )
        } else {
            composer.P()
        }
    }
}
