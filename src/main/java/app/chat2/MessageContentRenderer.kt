/*
 * Renders sticker messages at three nested levels. The outer row holds an optional error icon and
 * the message. The body box holds the sticker image, a row of reactions and time, and an optional
 * reply preview. The innermost level loads the image from a url. renderMessageWithReactions calls
 * renderMessageBody directly when there is no reply, and otherwise hands StickerBubbleContent to
 * BubbleContainer. Each function packs 3 change bits per parameter into flags, starting at bit 1,
 * and then gives the restart scope an object holding its arguments and the caller's original
 * changed.
 */
package app.chat2

import app.chat.ui2.MessagePreviewKt
import app.chat.ui.ChatMessageViewsKt
import app.compose.components.ErrorIconKt
import app.uistate.MessageItem
import com.google.android.gms.internal.measurement.za_2
import app.layout.b3_2
import app.layout.i3_2
import app.layout.r2_2
import androidx.compose.runtime.x4_2

/**
 * Composables for sticker messages in the chat list.
 */
object MessageContentRenderer {

    /**
     * Row of a sticker message with the optional error icon.
     * The message body is wrapped in a bubble container when the message has a reply preview.
     *
     * @param data The sticker message data
     * @param isImageLoaded Passed on to the reactions row
     * @param onReplay Callback of the reply preview
     * @param onReaction Callback of the reactions row
     */
    fun renderMessageWithReactions(
        data: MessageItem.StickerMessage,
        isImageLoaded: Boolean,
        onReplay: Function1<*, *>,
        onReaction: Function1<*, *>,
        composer: p1.o_2,
        changed: Int
    ) {
        val properties = data.properties
        val restartComposer = composer.j(1637955299)
        var flags = if (changed and 6 == 0) {
            (if (restartComposer.I(data)) 4 else 2) or changed
        } else {
            changed
        }
        if (changed and 0x30 == 0) {
            flags = flags or if (restartComposer.c(isImageLoaded)) 32 else 16
        }
        if (changed and 0x180 == 0) {
            flags = flags or if (restartComposer.I(onReplay)) 256 else 128
        }
        if (changed and 0xc00 == 0) {
            flags = flags or if (restartComposer.I(onReaction)) 2048 else 1024
        }
        // 0x493 masks bit 0x1 plus the low pair of every slot. 1170 (0x492) is exactly 2 + 16 +
        // 128 + 1024, each slot holding its lower filled value. Only that pattern sends control to
        // P.
        if (restartComposer.w(flags and 1, flags and 0x493 != 1170)) {
            val modifier = g2.h_2.a_2.b
            val rowModifier = r2_2.h(14f, 0f, 2, i3_2.d(modifier, 1f))
            // outgoing messages are aligned to the end
            val rowPolicy = b3_2.a(
                if (properties.isOutgoing) i0.f_2.b else i0.f_2.a,
                g2.b_2.a_2.k,
                restartComposer,
                48
            )
            val rowKeyHash = restartComposer.q().hashCode()
            val rowLocals = restartComposer.u()
            val rowMaterialized = g2.g_2.c(rowModifier, restartComposer)
            val nodeFactory = h3.g_2.a_2.b_5
            // A null l() leads to hp.e0_2.d() and a thrown NullPointerException before any node is
            // started.
            if (restartComposer.l() == null) {
                hp.e0_2.d()
                throw NullPointerException()
            }
            restartComposer.M()
            if (restartComposer.h()) {
                restartComposer.O(nodeFactory)
            } else {
                restartComposer.v()
            }
            x4_2.b(h3.g_2.a_2.f_4, rowPolicy, restartComposer)
            x4_2.b(h3.g_2.a_2.e_4, rowLocals, restartComposer)
            x4_2.b(h3.g_2.a_2.g, rowKeyHash, restartComposer)
            x4_2.a(restartComposer, h3.g_2.a_2.h)
            x4_2.b(h3.g_2.a_2.d_4, rowMaterialized, restartComposer)
            // For a failed message, ErrorIcon and za_2.b with 12 are emitted inside the row, ahead
            // of the message content.
            if (properties.isFailed) {
                restartComposer.Y(-5777007)
                ErrorIconKt.ErrorIcon(null, restartComposer, 0)
                za_2.b(modifier, 12f, restartComposer)
                restartComposer.S()
            } else {
                restartComposer.Y(-8075037)
                restartComposer.S()
            }
            // The as cast throws ClassCastException if LocalChatStyles yields anything other than
            // ChatColors.
            val colors = restartComposer.r(ChatThemes.LocalChatStyles) as ChatColors
            if (properties.replyMessage == null) {
                restartComposer.Y(-5566207)
                // Masking with 0x1ffe forwards all four parameter slots unchanged and clears bit
                // 0x1.
                renderMessageBody(data, isImageLoaded, onReplay, onReaction, restartComposer, flags and 0x1ffe)
                restartComposer.S()
            } else {
                restartComposer.Y(-5357577)
                val isOutgoing = properties.isOutgoing
                // Bubble color and shape follow direction. The content is StickerBubbleContent,
                // holding the same four arguments, wrapped by z1.j_2.c under key -944921607.
                ChatMessageViewsKt.BubbleContainer(
                    if (isOutgoing) colors.outgoingBubbleColor else colors.incomingBubbleColor,
                    0f,
                    ChatThemes.bubbleShape(colors, isOutgoing, restartComposer),
                    z1.j_2.c(
                        -944921607,
                        restartComposer,
                        StickerBubbleContent(data, isImageLoaded, onReplay, onReaction)
                    ),
                    restartComposer,
                    3072,
                    2
                )
                restartComposer.S()
            }
            restartComposer.z()
        } else {
            restartComposer.P()
        }
        // When m() returns null, nothing is stored. Otherwise StickerMessageRestart receives the
        // caller's changed, not the computed flags.
        val restartScope = restartComposer.m()
        if (restartScope != null) {
            restartScope.d = StickerMessageRestart(data, isImageLoaded, onReplay, onReaction, changed)
        }
    }

    /**
     * Body of a sticker message: the sticker image, reactions and time,
     * followed by the reply preview if the message has one.
     *
     * @param data The sticker message data
     * @param isImageLoaded Passed on to the reactions row
     * @param onReplay Callback of the reply preview
     * @param onReaction Callback of the reactions row
     */
    fun renderMessageBody(
        data: MessageItem.StickerMessage,
        isImageLoaded: Boolean,
        onReplay: Function1<*, *>,
        onReaction: Function1<*, *>,
        composer: p1.o_2,
        changed: Int
    ) {
        val restartComposer = composer.j(2006597309)
        var flags = if (changed and 6 == 0) {
            (if (restartComposer.I(data)) 4 else 2) or changed
        } else {
            changed
        }
        if (changed and 0x30 == 0) {
            flags = flags or if (restartComposer.c(isImageLoaded)) 32 else 16
        }
        if (changed and 0x180 == 0) {
            flags = flags or if (restartComposer.I(onReplay)) 256 else 128
        }
        if (changed and 0xc00 == 0) {
            flags = flags or if (restartComposer.I(onReaction)) 2048 else 1024
        }
        if (restartComposer.w(flags and 1, flags and 0x493 != 1170)) {
            val colors = restartComposer.r(ChatThemes.LocalChatStyles) as ChatColors
            val properties = data.properties
            val replyMessage = properties.replyMessage
            val modifier = g2.h_2.a_2.b
            // The 12 and 10 padding is added only when a reply preview follows. This is the same
            // condition under which renderMessageWithReactions wraps the body in a bubble.
            val boxModifier = if (replyMessage == null) modifier else r2_2.g(modifier, 12f, 10f)
            // StickerMeasurePolicy.INSTANCE is handed to x only when G returns the sentinel.
            // Whatever G returns is then cast to f3.z0_2.
            var remembered = restartComposer.G()
            if (remembered === p1.o_2.a_2.a) {
                remembered = StickerMeasurePolicy.INSTANCE
                restartComposer.x(remembered)
            }
            val measurePolicy = remembered as f3.z0_2
            val boxKeyHash = restartComposer.q().hashCode()
            val boxLocals = restartComposer.u()
            val boxMaterialized = g2.g_2.c(boxModifier, restartComposer)
            val nodeFactory = h3.g_2.a_2.b_5
            if (restartComposer.l() == null) {
                hp.e0_2.d()
                throw NullPointerException()
            }
            restartComposer.M()
            if (restartComposer.h()) {
                restartComposer.O(nodeFactory)
            } else {
                restartComposer.v()
            }
            val policyUpdater = h3.g_2.a_2.f_4
            x4_2.b(policyUpdater, measurePolicy, restartComposer)
            val localsUpdater = h3.g_2.a_2.e_4
            x4_2.b(localsUpdater, boxLocals, restartComposer)
            val keyHashUpdater = h3.g_2.a_2.g
            x4_2.b(keyHashUpdater, boxKeyHash, restartComposer)
            val reuseUpdater = h3.g_2.a_2.h
            x4_2.a(restartComposer, reuseUpdater)
            val modifierUpdater = h3.g_2.a_2.d_4
            x4_2.b(modifierUpdater, boxMaterialized, restartComposer)
            // defaults 6 has bit 4 set, so renderImage replaces the 0f size with 180. The null
            // modifier is never used there.
            renderImage(data.stickerUrl, null, 0f, restartComposer, 0, 6)
            // Row node: reactions and time
            val spacing = i0.f_2.g(4f)
            val rowModifier = r2_2.j(modifier, 0f, 8f, 0f, 0f, 13)
            val rowPolicy = b3_2.a(spacing, g2.b_2.a_2.l, restartComposer, 54)
            val rowKeyHash = restartComposer.q().hashCode()
            val rowLocals = restartComposer.u()
            val rowMaterialized = g2.g_2.c(rowModifier, restartComposer)
            if (restartComposer.l() == null) {
                hp.e0_2.d()
                throw NullPointerException()
            }
            restartComposer.M()
            if (restartComposer.h()) {
                restartComposer.O(nodeFactory)
            } else {
                restartComposer.v()
            }
            x4_2.b(policyUpdater, rowPolicy, restartComposer)
            x4_2.b(localsUpdater, rowLocals, restartComposer)
            d0.p_2.a(rowKeyHash, restartComposer, keyHashUpdater, restartComposer, reuseUpdater)
            x4_2.b(modifierUpdater, rowMaterialized, restartComposer)
            ReactionsRowKt.ReactionsRow(
                null,
                properties.reactions,
                !properties.isOutgoing,
                colors,
                onReaction,
                false,
                isImageLoaded,
                0f,
                0f,
                restartComposer,
                (flags shl 3 and 0xe000) or (flags shl 15 and 0x380000),
                417
            )
            // colors.timeStyle is not used as is: d is called on it with an s3.c3_2 holding
            // mediaTimeColor.
            ChatMessageViewsKt.MessageTime(
                properties.createdAt,
                null,
                properties.status,
                null,
                colors.timeStyle.d(
                    s3.c3_2(colors.mediaTimeColor, 0L, null, null, null, 0L, null, 0, 0, 0L, 16777214)
                ),
                null,
                ChatThemes.statusColor(colors, restartComposer),
                restartComposer,
                48,
                40
            )
            // Closes the reactions row. The box stays open until the z after the reply preview, so
            // the preview is a child of the box.
            restartComposer.z()
            if (replyMessage != null) {
                restartComposer.Y(127634662)
                // onReplay's bits 0x380 stay in place because it is also the third argument here.
                // 0x30 fills the modifier's slot.
                MessagePreviewKt.MessagePreview(
                    replyMessage,
                    r2_2.j(modifier, 0f, 0f, 0f, 10f, 7),
                    onReplay,
                    restartComposer,
                    (flags and 0x380) or 0x30,
                    0
                )
            } else {
                restartComposer.Y(121367950)
            }
            restartComposer.S()
            restartComposer.z()
        } else {
            restartComposer.P()
        }
        val restartScope = restartComposer.m()
        if (restartScope != null) {
            restartScope.d = StickerMessageBodyRestart(data, isImageLoaded, onReplay, onReaction, changed)
        }
    }

    /**
     * Sticker image loaded from the given url.
     * The passed modifier is not applied; the image always uses the default modifier.
     *
     * @param url The image url
     * @param modifier Kept for recomposition only
     * @param size Size handed to the image content, 180 when bit 4 of [defaults] is set
     */
    fun renderImage(
        url: String?,
        modifier: g2.h_2?,
        size: Float,
        composer: p1.o_2,
        changed: Int,
        defaults: Int
    ) {
        var size = size
        val restartComposer = composer.j(-5097776)
        // The url bits are always computed from X, even when the caller's changed already carries
        // them.
        val urlFlags = (if (restartComposer.X(url)) 4 else 2) or changed
        var flags = urlFlags or 0x30
        val sizeDefault = defaults and 4
        // When defaults has bit 4 set, flags becomes the url bits plus 0x1b0, filling both the
        // modifier and size slots, and size is later set to 180. Otherwise the size slot comes
        // from d(size).
        if (sizeDefault != 0) {
            flags = urlFlags or 0x1b0
        } else if (changed and 0x180 == 0) {
            flags = flags or if (restartComposer.d(size)) 256 else 128
        }
        val usedModifier: g2.h_2?
        if (restartComposer.w(flags and 1, flags and 0x93 != 146)) {
            if (sizeDefault != 0) {
                size = 180f
            }
            // StickerImageContent captures the final size, which is 180 whenever the default
            // applies.
            val content = z1.j_2.c(-925996946, restartComposer, StickerImageContent(size))
            restartComposer.F(1004188389)
            val imageLoader = s8.u_2.a(s8.v_2.a, restartComposer)
            restartComposer.F(-105413282)
            // The image state is built from url, s8.s_2.a and the loader. The two F calls opened
            // before it are closed by the two W calls after s8.b0_2.a.
            val imageState = s8.l_2(url, s8.s_2.a, imageLoader)
            val defaultModifier = g2.h_2.a_2.b
            s8.b0_2.a(
                imageState,
                defaultModifier,
                s8.h_2.v,
                g2.b_2.a_2.e,
                f3.j_2.a_2.b,
                content,
                restartComposer,
                432,
                48
            )
            restartComposer.W()
            restartComposer.W()
            // The restart object receives the default modifier when the body ran, and the caller's
            // modifier when only P ran. In both cases it also gets the possibly defaulted size.
            usedModifier = defaultModifier
        } else {
            restartComposer.P()
            usedModifier = modifier
        }
        val restartScope = restartComposer.m()
        if (restartScope != null) {
            restartScope.d = StickerImageRestart(url, usedModifier, size, changed, defaults)
        }
    }
}
