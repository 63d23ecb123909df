/*
 * Draws a quoted-message header as a Compose function of (composer, changed flags). It lays out an
 * optional preview of $chat, then the text of $msg in $ch.textStyle, then a divider. The preview
 * appears only when $chat is non-null, and clicks on it go to $onClick. When the check on the
 * changed flags fails, nothing is emitted and the else branch runs instead.
 */
package app.chat2;

import app.chat.ui2.MessagePreviewKt;

import app.uistate.MessageItem;

import app.util.Divider;

import h3.e0_2$a;

import app.layout.i3_2;

import app.sheet.nd_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

public final class ChatHeaderContent implements kotlin.jvm.functions.Function2 {
    public final MessageItem.BaseMessage $chat;
    public final ChatColors $ch;
    public final Function1 $onClick;
    public final MessageItem.TextMessage $msg;

    public ChatHeaderContent(MessageItem.BaseMessage chat, Function1 onClick, MessageItem.TextMessage msg, ChatColors ch) {
        this.$chat = chat;
        this.$onClick = onClick;
        this.$msg = msg;
        this.$ch = ch;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p1.o_2 composer = (p1.o_2) composerArg;
        int changed = (Integer) changedArg;
        // The second argument is false only when the low two bits equal 2: a changed value of 2
        // gives false, while 0, 1 and 3 give true.
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            // Emits a row layout node holding the optional preview and the message text
            i0.c0_2 measurePolicy = i0.a0_2.a(i0.f_2.c, g2.b_2.a_2.m, composer, 0);
            int keyHash = Long.hashCode(composer.q());
            x2_2 locals = composer.u();
            g2.h_2.a_2 modifier = g2.h_2.a_2.b;
            g2.h_2 materialized = g2.g_2.c(modifier, composer);
            e0_2$a constructor = h3.g_2.a_2.b_5;
            // With a null result the method throws here, before any node is emitted.
            if (composer.l() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.M();
            if (composer.h()) {
                composer.O(constructor);
            } else {
                composer.v();
            }
            // The measure policy, locals, key hash and materialized modifier computed above are
            // each passed with a key from h3.g_2.a_2, and only then are the children below
            // emitted.
            x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer);
            x4_2.b(h3.g_2.a_2.e_4, locals, composer);
            Integer boxedHash = keyHash;
            x4_2.b(h3.g_2.a_2.g, boxedHash, composer);
            x4_2.a(composer, h3.g_2.a_2.h);
            x4_2.b(h3.g_2.a_2.d_4, materialized, composer);
            MessageItem.BaseMessage quoted = $chat;
            // A null $chat drops both the preview and its spacer of 8, so the message text comes
            // first in the row.
            if (quoted != null) {
                composer.Y(468119814);
                MessagePreviewKt.messagePreview(quoted, null, $onClick, composer, 0, 2);
                ChatSpacing.space(modifier, 8, composer);
                composer.S();
            } else {
                // The empty branch still calls Y with a key of its own and then S, matching the
                // shape of the non-null branch.
                composer.Y(459844891);
                composer.S();
            }
            // Only the text and $ch.textStyle are supplied here; every other argument keeps the
            // fixed value shown.
            nd_2.b($msg.text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, $ch.textStyle, composer, 0, 0, 65534);
            Divider.show(i3_2.e(modifier, 8), composer);
            composer.z();
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
