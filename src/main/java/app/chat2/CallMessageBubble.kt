/*
 * Draws the content of a call message. It builds a row holding an icon chosen by call duration and
 * a column with a title and a duration text, then places the message time after the row through
 * scope.a. The row and the column are emitted by hand. For each, a measure policy, locals, a key
 * hash and a materialized modifier are gathered first and then written through the h3.g_2.a_2
 * updaters before any children are emitted. The title depends on call direction, call type and
 * whether the duration is zero. colors supplies all three text styles and the status color.
 */
package app.chat2

import app.chat.ui.ChatMessageViewsKt
import app.ui.util.DateFormatter
import app.uistate.MessageItem
import app.layout.b3_2
import app.layout.i3_2
import app.layout.r2_2
import app.sheet.nd_2
import mint.dating.R
import androidx.compose.runtime.x4_2
import ru.dalmenix.search2.data.MessageData

/**
 * Content of a call message bubble: call icon, call text and duration, followed by the message time.
 */
class CallMessageBubble(
    val callData: MessageItem.CallMessage,
    val colors: ChatColors
) : en.o_2<i0.s_2, p1.o_2, Int, Unit> {
    override fun invoke(scope: i0.s_2, composer: p1.o_2, changed: Int) {
        var changed = changed
        // Bits 6 hold the scope's slot. When the caller leaves them at 0, they are filled with 4
        // if X reports the scope as different and 2 otherwise.
        if (changed and 6 == 0) {
            changed = changed or if (composer.X(scope)) 4 else 2
        }
        // The second argument is false only when the masked bits equal 18. For example, changed
        // 0x12 gives 0x12 and 0x13 = 18, and then only P runs in the else branch.
        if (composer.w(changed and 1, changed and 0x13 != 18)) {
            val horizontalPadding = 12f
            val modifier = g2.h_2.a_2.b
            // Row node: call icon and texts
            val rowModifier = r2_2.g(modifier, horizontalPadding, 8f)
            val rowPolicy = b3_2.a(i0.f_2.a, g2.b_2.a_2.k, composer, 48)
            val rowKeyHash = composer.q().hashCode()
            val rowLocals = composer.u()
            val rowMaterialized = g2.g_2.c(rowModifier, composer)
            val nodeFactory = h3.g_2.a_2.b_5
            // When l() is null, hp.e0_2.d() runs and a NullPointerException is thrown, so no node
            // is emitted without it.
            if (composer.l() == null) {
                hp.e0_2.d()
                throw NullPointerException()
            }
            composer.M()
            // h() chooses between O with the node factory and v. The column below repeats this
            // same pattern with the same factory.
            if (composer.h()) {
                composer.O(nodeFactory)
            } else {
                composer.v()
            }
            val policyUpdater = h3.g_2.a_2.f_4
            x4_2.b(policyUpdater, rowPolicy, composer)
            val localsUpdater = h3.g_2.a_2.e_4
            x4_2.b(localsUpdater, rowLocals, composer)
            val keyHashUpdater = h3.g_2.a_2.g
            x4_2.b(keyHashUpdater, rowKeyHash, composer)
            val reuseUpdater = h3.g_2.a_2.h
            x4_2.a(composer, reuseUpdater)
            val modifierUpdater = h3.g_2.a_2.d_4
            x4_2.b(modifierUpdater, rowMaterialized, composer)
            val timeDuration = callData.duration
            val properties = callData.properties
            // A positive duration picks ic_call_success. Zero or any lower value picks
            // ic_call_error.
            a0.y1_2.a(
                n3.c_2.a(
                    if (timeDuration > 0) R.drawable.ic_call_success else R.drawable.ic_call_error,
                    0,
                    composer
                ),
                null,
                i3_2.k(modifier, 44f),
                null,
                null,
                0f,
                null,
                composer,
                440,
                120
            )
            // Column node: call text and duration
            val columnModifier = r2_2.j(i3_2.p(120f, 0f, 2, modifier), horizontalPadding, 1f, 0f, 0f, 12)
            val columnPolicy = i0.a0_2.a(i0.f_2.c, g2.b_2.a_2.m, composer, 0)
            val columnKeyHash = composer.q().hashCode()
            val columnLocals = composer.u()
            val columnMaterialized = g2.g_2.c(columnModifier, composer)
            if (composer.l() == null) {
                hp.e0_2.d()
                throw NullPointerException()
            }
            composer.M()
            if (composer.h()) {
                composer.O(nodeFactory)
            } else {
                composer.v()
            }
            x4_2.b(policyUpdater, columnPolicy, composer)
            x4_2.b(localsUpdater, columnLocals, composer)
            // Receives the same key hash and reuse updaters that the row passed to x4_2 in two
            // separate calls.
            d0.p_2.a(columnKeyHash, composer, keyHashUpdater, composer, reuseUpdater)
            x4_2.b(modifierUpdater, columnMaterialized, composer)
            val callType = callData.callType
            // The title is chosen from direction and type. An outgoing Leave with duration 0 gives
            // chat_call_without_outgoing_answer, and with duration 95 gives chat_call_leave_out.
            // Permission gives null in both directions.
            val textRes: Int? = if (properties.isOutgoing) {
                when (callType) {
                    MessageData.CallType.Start -> R.string.chat_call_start_out
                    MessageData.CallType.Answer -> R.string.chat_call_answer_out
                    MessageData.CallType.Leave -> if (timeDuration == 0) {
                        R.string.chat_call_without_outgoing_answer
                    } else {
                        R.string.chat_call_leave_out
                    }
                    MessageData.CallType.Busy -> R.string.chat_call_busy_out
                    MessageData.CallType.Permission -> null
                }
            } else {
                when (callType) {
                    MessageData.CallType.Start -> R.string.chat_call_start_in
                    MessageData.CallType.Answer -> R.string.chat_call_answer_in
                    MessageData.CallType.Leave -> if (timeDuration != 0) {
                        R.string.chat_call_leave_in
                    } else {
                        R.string.chat_call_without_incoming_answer
                    }
                    // An incoming Busy shares the string of an incoming Leave with zero duration.
                    MessageData.CallType.Busy -> R.string.chat_call_without_incoming_answer
                    MessageData.CallType.Permission -> null
                }
            }
            val colors = this.colors
            // Each branch opens a group with Y under its own key and closes it with S. When
            // textRes is null, no title text is emitted.
            if (textRes == null) {
                composer.Y(322938211)
                composer.S()
            } else {
                composer.Y(322938212)
                nd_2.b(
                    f8.a1_2.c(textRes, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    colors.titleStyle, composer, 0, 0, 65534
                )
                composer.S()
            }
            // A zero duration still emits a subtitle text, with an empty string, so the column
            // keeps its second text node.
            val durationText = if (timeDuration == 0) "" else DateFormatter.formatDuration(timeDuration)
            nd_2.b(
                durationText, r2_2.j(modifier, 0f, 4f, 0f, 0f, 13), 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, colors.subtitleStyle, composer, 48, 0, 65532
            )
            // These two z calls match the two M calls, closing the column first and then the row.
            // MessageTime is therefore emitted after the row, not inside it.
            composer.z()
            composer.z()
            ChatMessageViewsKt.MessageTime(
                properties.createdAt,
                null,
                null,
                scope.a(r2_2.g(modifier, horizontalPadding, 6f), g2.b_2.a_2.i),
                colors.timeStyle,
                null,
                ChatThemes.statusColor(colors, composer),
                composer,
                432,
                32
            )
        } else {
            composer.P()
        }
    }
}
