/*
 * Renders one comment as a card and picks one of two layouts by the system font scale. CommentItem
 * forwards every argument unchanged to CommentLargeFont or CommentDefaultFont. Both layouts clip
 * the card according to roundedTop and roundedBottom and draw a header with the avatar, name, age,
 * online dot, city and relative time. They then parse the comment text with TaborCommentString and
 * render its body as a sticker, as large emoji (chosen by isEmoji and a grapheme count) or as a
 * text bubble with an optional reply-name prefix. An answer control appears only when onLongClick
 * is non-null, and a divider appears only when roundedBottom is false.
 */
package app.comment

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat2.ChatSpacing
import app.chat2.MessageContentRenderer
import app.chat2.countGraphemes
import app.profile.view.profileImage
import app.theme.ButtonSpacing
import app.theme.ThemeLocals
import app.ui.clickableModifier
import app.vo.CommentVO
import app.vo.ProfileVO
import app.webrtc.RelativeTimeFormatter
import mint.dating.R
import org.joda.time.DateTime
import ru.dalmenix.search2.common.StickerData
import ru.dalmenix.search2.data.TaborCommentString
import ru.dalmenix.structures.enums.OnlineStatus

/**
 * Chooses the layout by the current font scale: a scale of 1.15 gets the stacked large layout and
 * 1.0 gets the compact default one. Passing a null onLongClick hides the answer control in either
 * layout, and onProfileClick receives comment.profileId from the avatar and from the name.
 */
@Composable
fun CommentItem(
    comment: CommentVO,
    modifier: Modifier = Modifier,
    roundedTop: Boolean = false,
    roundedBottom: Boolean = false,
    onLongClick: ((id: String, groupId: Long) -> Unit)?,
    onClick: (() -> Unit)? = null,
    onProfileClick: (tid: Long) -> Unit
) {
    val configuration = LocalConfiguration.current
    // The comparison is strictly greater than one, so a font scale of exactly 1f, and any smaller
    // scale, uses the compact layout.
    if (configuration.fontScale > 1f) {
        CommentLargeFont(comment, modifier, roundedTop, roundedBottom, onLongClick, onClick, onProfileClick)
    } else {
        CommentDefaultFont(comment, modifier, roundedTop, roundedBottom, onLongClick, onClick, onProfileClick)
    }
}

/**
 * Stacked layout for enlarged fonts: a 92dp avatar sits beside the header, and below them the body
 * and the answer control span the full card width, so long text is not squeezed into a narrow
 * column.
 */
@Composable
private fun CommentLargeFont(
    comment: CommentVO,
    modifier: Modifier,
    roundedTop: Boolean,
    roundedBottom: Boolean,
    onLongClick: ((id: String, groupId: Long) -> Unit)?,
    onClick: (() -> Unit)?,
    onProfileClick: (tid: Long) -> Unit
) {
    val context = LocalContext.current
    // The cast makes the variable's type Modifier instead of Modifier.Companion; without it the
    // reassignments below, which produce a plain Modifier, would not compile.
    var shapeModifier = Modifier as Modifier
    // Four cases: both flags round all corners, only top or only bottom rounds that pair of
    // corners, and neither leaves the card square so it can sit in the middle of a grouped run of
    // cards.
    if (roundedTop && roundedBottom) {
        shapeModifier = shapeModifier.clip(RoundedCornerShape(ButtonSpacing.spacingSmall))
    } else if (roundedTop) {
        shapeModifier = shapeModifier.clip(
            RoundedCornerShape(topStart = ButtonSpacing.spacingSmall, topEnd = ButtonSpacing.spacingSmall)
        )
    } else if (roundedBottom) {
        shapeModifier = shapeModifier.clip(
            RoundedCornerShape(bottomEnd = ButtonSpacing.spacingSmall, bottomStart = ButtonSpacing.spacingSmall)
        )
    }

    // The clip is applied before the background so the card colour follows the rounded shape.
    // Padding comes after the clickable so the touch area includes the padding. With a null
    // indication, presses show no ripple.
    Column(
        modifier = modifier
            .then(shapeModifier)
            .background(ThemeLocals.localPalette.cardBackground)
            .fillMaxWidth()
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onLongClick = onClick,
                onClick = {}
            )
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The Box handles the tap that opens the profile; the image's own onClick is left
            // empty so the tap is not handled twice.
            Box(
                modifier = Modifier
                    .clickableModifier { onProfileClick(comment.profileId) }
            ) {
                profileImage(
                    profile = ProfileVO(
                        smallPhotoUrl = comment.avatarUrl,
                        gender = comment.gender
                    ),
                    size = 92.dp,
                    shape = RoundedCornerShape(ButtonSpacing.spacingDefault),
                    onClick = { }
                )
            }
            Spacer(Modifier.width(12.dp))
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Name and comma use the title style and the age uses the body style, so name
                    // "Anna" with age 25 reads "Anna, 25"; an age of 0 or below shows just "Anna".
                    // weight(1f, fill = false) lets a long name shrink and ellipsize while the
                    // online dot stays directly after it.
                    Text(
                        buildAnnotatedString {
                            withStyle(
                                ThemeLocals.localTypography.title.toSpanStyle()
                                    .copy(color = ThemeLocals.localPalette.textPrimary)
                            ) {
                                append(comment.name)
                            }
                            if (comment.age > 0) {
                                withStyle(
                                    ThemeLocals.localTypography.title.toSpanStyle()
                                        .copy(color = ThemeLocals.localPalette.textPrimary)
                                ) {
                                    append(",")
                                }
                                withStyle(
                                    ThemeLocals.localTypography.body.toSpanStyle()
                                        .copy(color = ThemeLocals.localPalette.textPrimary)
                                ) {
                                    append(" ${comment.age}")
                                }
                            }
                        },
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .clickableModifier { onProfileClick(comment.profileId) },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = ThemeLocals.localTypography.body
                    )
                    // The dot is shown for every status other than Offline, not only for a single
                    // online value.
                    if (comment.onlineStatus != OnlineStatus.Offline) {
                        Spacer(Modifier.width(6.dp))
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .background(
                                    ThemeLocals.localPalette.onlineIndicator,
                                    CircleShape
                                )
                        )
                    }
                }
                // In this layout an empty city is omitted entirely, so the time moves up under the
                // name.
                if (comment.city.isNotEmpty()) {
                    Text(
                        text = comment.city,
                        color = ThemeLocals.localPalette.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = ThemeLocals.localTypography.caption
                    )
                }
                // The formatter is created once per composition without a key and then
                // reconfigured on every recomposition, so a slot reused for a different comment
                // still shows that comment's putTimestamp.
                val relativeTime = remember { RelativeTimeFormatter(context) }
                relativeTime.startTime = DateTime(comment.putTimestamp)
                relativeTime.withTime = true
                Text(
                    text = relativeTime.toDateTimeString(),
                    color = ThemeLocals.localPalette.textSecondary,
                    style = ThemeLocals.localTypography.caption
                )
            }
        }
        Spacer(Modifier.height(12.dp))
        // Parsing is cached per comment text and redone only when the text changes.
        // textWithoutAnswer is the body without the reply part, and answerName stays null when the
        // comment is not a reply.
        val commentString = remember(comment.text) { TaborCommentString(comment.text) }
        val messageText = commentString.textWithoutAnswer
        // Cached on messageText so the code-point scan in isEmoji does not run on every
        // recomposition.
        val onlyEmoji = remember(messageText) { messageText.isEmoji() }
        val answerName = commentString.answerName
        val answerShape = RoundedCornerShape(
            topStart = ButtonSpacing.spacingTiny,
            topEnd = ButtonSpacing.spacingDefault,
            bottomEnd = ButtonSpacing.spacingDefault,
            bottomStart = ButtonSpacing.spacingDefault
        )
        val answerStyle = ThemeLocals.localTypography.body.toSpanStyle()
            .copy(color = ThemeLocals.localPalette.textPrimary, fontWeight = FontWeight.l)
        // A sticker or emoji-only body cannot carry inline text, so a reply name gets its own
        // small bubble above the content, followed by 8dp of spacing. Plain text instead embeds
        // the name inline further down.
        if ((commentString.isSticker || onlyEmoji) && answerName != null) {
            Box(
                modifier = Modifier
                    .background(ThemeLocals.localPalette.bubbleBackground, answerShape)
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            ) {
                Text(
                    buildAnnotatedString {
                        withStyle(style = answerStyle) {
                            append("$answerName,")
                        }
                    },
                    color = ThemeLocals.localPalette.textPrimary,
                    style = ThemeLocals.localTypography.body
                )
            }
            ChatSpacing(Modifier, 8.dp)
        }
        // A sticker wins over emoji-only, and emoji-only wins over plain text; the stickerId and
        // stickerGroupId from the parse build the image URL.
        if (commentString.isSticker) {
            MessageContentRenderer.renderImage(
                imageUrl = StickerData(commentString.stickerId, commentString.stickerGroupId).url
            )
        } else if (onlyEmoji) {
            // The count is in grapheme clusters, so a flag or a joined family sequence counts as
            // one emoji. The sizes are 1 → 88sp, 2 → 40sp, 3 → 32sp and 4 or more → 24sp.
            val emojiCount = remember(messageText) { messageText.countGraphemes() }
            val emojiSize = when (emojiCount) {
                1 -> 88.sp
                2 -> 40.sp
                3 -> 32.sp
                else -> 24.sp
            }
            // The line height equals the font size except above four emojis, where it becomes
            // 40sp; for example five emojis render at 24sp on 40sp lines, giving wrapped rows
            // room.
            Text(
                text = messageText,
                style = ThemeLocals.localTypography.body.copy(
                    fontSize = emojiSize,
                    lineHeight = if (emojiCount > 4) 40.sp else emojiSize
                )
            )
        } else {
            // In this layout the text bubble fills the card width, unlike the compact layout,
            // where it wraps its content.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ThemeLocals.localPalette.bubbleBackground, answerShape)
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            ) {
                Text(
                    buildAnnotatedString {
                        // The reply name is drawn in the bold answer style and followed by an
                        // unstyled ", ", so name "Ivan" with text "hi" renders "Ivan, hi".
                        answerName?.let { name ->
                            withStyle(style = answerStyle) {
                                append(name)
                            }
                            append(", ")
                        }
                        append(messageText)
                    },
                    color = ThemeLocals.localPalette.textPrimary,
                    style = ThemeLocals.localTypography.body
                )
            }
        }
        // The answer control appears only when a handler is supplied; here it is a full-width pill
        // with a text label, and a tap passes the comment's name and profileId to onLongClick.
        if (onLongClick != null) {
            Spacer(Modifier.height(12.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ThemeLocals.localPalette.buttonBackground, CircleShape)
                    .clickableModifier { onLongClick(comment.name, comment.profileId) }
                    .padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.photo_comment_answer),
                    color = ThemeLocals.localPalette.buttonText,
                    style = ThemeLocals.localTypography.body
                )
            }
        }
    }
    // The divider is emitted after the Column, so it becomes a sibling in the caller's layout
    // below the clipped card instead of part of the card background.
    if (!roundedBottom) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(ThemeLocals.localPalette.divider)
        )
    }
}

/**
 * Compact layout for normal font sizes: a 56dp avatar, a header row with the time pinned to its
 * end, and a body row with a 32dp round answer button to the right of the content.
 */
@Composable
private fun CommentDefaultFont(
    comment: CommentVO,
    modifier: Modifier,
    roundedTop: Boolean,
    roundedBottom: Boolean,
    onLongClick: ((id: String, groupId: Long) -> Unit)?,
    onClick: (() -> Unit)?,
    onProfileClick: (tid: Long) -> Unit
) {
    val context = LocalContext.current
    var shapeModifier = Modifier as Modifier
    if (roundedTop && roundedBottom) {
        shapeModifier = shapeModifier.clip(RoundedCornerShape(ButtonSpacing.spacingSmall))
    } else if (roundedTop) {
        shapeModifier = shapeModifier.clip(
            RoundedCornerShape(topStart = ButtonSpacing.spacingSmall, topEnd = ButtonSpacing.spacingSmall)
        )
    } else if (roundedBottom) {
        shapeModifier = shapeModifier.clip(
            RoundedCornerShape(bottomEnd = ButtonSpacing.spacingSmall, bottomStart = ButtonSpacing.spacingSmall)
        )
    }

    Column(
        modifier = modifier
            .then(shapeModifier)
            .background(ThemeLocals.localPalette.cardBackground)
            .fillMaxWidth()
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onLongClick = onClick,
                onClick = {}
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The outer Column has no padding in this layout, so the header row carries its own 16dp
        // and the body row repeats the 16dp horizontally.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .clickableModifier { onProfileClick(comment.profileId) }
            ) {
                profileImage(
                    profile = ProfileVO(
                        smallPhotoUrl = comment.avatarUrl,
                        gender = comment.gender
                    ),
                    size = 56.dp,
                    shape = RoundedCornerShape(12.dp),
                    onClick = { }
                )
            }
            Spacer(Modifier.width(12.dp))
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        buildAnnotatedString {
                            withStyle(
                                ThemeLocals.localTypography.title.toSpanStyle()
                                    .copy(color = ThemeLocals.localPalette.textPrimary)
                            ) {
                                append(comment.name)
                            }
                            if (comment.age > 0) {
                                withStyle(
                                    ThemeLocals.localTypography.title.toSpanStyle()
                                        .copy(color = ThemeLocals.localPalette.textPrimary)
                                ) {
                                    append(",")
                                }
                                withStyle(
                                    ThemeLocals.localTypography.body.toSpanStyle()
                                        .copy(color = ThemeLocals.localPalette.textPrimary)
                                ) {
                                    append(" ${comment.age}")
                                }
                            }
                        },
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .clickableModifier { onProfileClick(comment.profileId) },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = ThemeLocals.localTypography.body
                    )
                    // Horizontal padding inside the dot's modifier gives 4dp on each side instead
                    // of a separate spacer.
                    if (comment.onlineStatus != OnlineStatus.Offline) {
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 4.dp)
                                .size(8.dp)
                                .background(ThemeLocals.localPalette.onlineIndicator, CircleShape)
                        )
                    }
                }
                // Unlike the large layout, the city line is always drawn here, even when the city
                // is empty, so the header height stays fixed.
                Spacer(Modifier.height(2.dp))
                Text(
                    text = comment.city,
                    color = ThemeLocals.localPalette.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = ThemeLocals.localTypography.caption
                )
            }
            // The time follows the weighted column, so it is pushed to the end of the header row
            // and the name and city ellipsize before it.
            Spacer(Modifier.width(2.dp))
            val relativeTime = remember { RelativeTimeFormatter(context) }
            relativeTime.startTime = DateTime(comment.putTimestamp)
            relativeTime.withTime = true
            Text(
                text = relativeTime.toDateTimeString(),
                color = ThemeLocals.localPalette.textSecondary,
                style = ThemeLocals.localTypography.caption
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val commentString = remember(comment.text) { TaborCommentString(comment.text) }
            val messageText = commentString.textWithoutAnswer
            val onlyEmoji = remember(messageText) { messageText.isEmoji() }
            val answerName = commentString.answerName
            val answerShape = RoundedCornerShape(
                topStart = ButtonSpacing.spacingTiny,
                topEnd = ButtonSpacing.spacingDefault,
                bottomEnd = ButtonSpacing.spacingDefault,
                bottomStart = ButtonSpacing.spacingDefault
            )
            val answerStyle = ThemeLocals.localTypography.body.toSpanStyle()
                .copy(color = ThemeLocals.localPalette.textPrimary, fontWeight = FontWeight.l)
            // The weighted column takes all width left over after the optional answer button.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if ((commentString.isSticker || onlyEmoji) && answerName != null) {
                    Box(
                        modifier = Modifier
                            .background(ThemeLocals.localPalette.bubbleBackground, answerShape)
                            .padding(horizontal = 12.dp, vertical = 6.dp)
                    ) {
                        Text(
                            buildAnnotatedString {
                                withStyle(style = answerStyle) {
                                    append("$answerName,")
                                }
                            },
                            color = ThemeLocals.localPalette.textPrimary,
                            style = ThemeLocals.localTypography.body
                        )
                    }
                    ChatSpacing(Modifier, 8.dp)
                }
                if (commentString.isSticker) {
                    // A maxWidth of 127f limits the sticker in the narrow body column, whereas the
                    // large layout relies on the renderer's default.
                    MessageContentRenderer.renderImage(
                        imageUrl = StickerData(commentString.stickerId, commentString.stickerGroupId).url,
                        maxWidth = 127f
                    )
                } else if (onlyEmoji) {
                    val emojiCount = remember(messageText) { messageText.countGraphemes() }
                    val emojiSize = when (emojiCount) {
                        1 -> 88.sp
                        2 -> 40.sp
                        3 -> 32.sp
                        else -> 24.sp
                    }
                    Text(
                        text = messageText,
                        style = ThemeLocals.localTypography.body.copy(
                            fontSize = emojiSize,
                            lineHeight = if (emojiCount > 4) 40.sp else emojiSize
                        )
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .background(ThemeLocals.localPalette.bubbleBackground, answerShape)
                            .padding(horizontal = 12.dp, vertical = 6.dp)
                    ) {
                        Text(
                            buildAnnotatedString {
                                answerName?.let { name ->
                                    withStyle(style = answerStyle) {
                                        append(name)
                                    }
                                    append(", ")
                                }
                                append(messageText)
                            },
                            color = ThemeLocals.localPalette.textPrimary,
                            style = ThemeLocals.localTypography.body
                        )
                    }
                }
            }
            // The answer control is a 32dp round icon button beside the body, separated by 12dp,
            // and a tap passes the comment's name and profileId to onLongClick.
            if (onLongClick != null) {
                Spacer(Modifier.width(12.dp))
                IconButton(
                    onClick = { onLongClick(comment.name, comment.profileId) },
                    modifier = Modifier
                        .background(ThemeLocals.localPalette.buttonBackground, CircleShape)
                        .size(32.dp)
                ) {
                    Icon(
                        painter = painterResource(R.drawable.vector_more),
                        contentDescription = null
                    )
                }
            }
        }
        // The closing spacing and the divider live inside the Column, so here the divider is drawn
        // within the clipped card background.
        Spacer(Modifier.height(16.dp))
        if (!roundedBottom) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .background(ThemeLocals.localPalette.divider)
            )
        }
    }
}

/**
 * Returns true only for non-blank text in which every code point after trimming is allowed. "😀👍"
 * passes because both code points are above 0xA9 and are not letters. "hi 😀" fails on 'h', and
 * "!!!" fails because '!' is below 0xA9. The keycap "1️⃣" fails on the digit 1, and Cyrillic or
 * CJK text fails because those characters count as letters.
 */
private fun String.isEmoji(): Boolean {
    return if (this.isBlank()) {
        false
    } else {
        // The blank check above guarantees the trimmed string is non-empty, so the loop runs at
        // least once before true is returned.
        val stringWithoutWhiteSpace = this.trim()
        var i = 0
        while (i < stringWithoutWhiteSpace.length) {
            // codePointAt and charCount step over surrogate pairs, so an emoji above U+FFFF is
            // tested as one code point instead of two halves.
            val codePoint = stringWithoutWhiteSpace.codePointAt(i)
            i += Character.charCount(codePoint)
            // Whitespace, variation selector-16, zero-width joiner, combining keycap
            // and non-alphanumeric symbols from U+00A9 on are allowed
            val allowed = Character.isWhitespace(codePoint) ||
                codePoint == 0xFE0F ||
                codePoint == 0x200D ||
                codePoint == 0x20E3 ||
                (!Character.isLetterOrDigit(codePoint) && codePoint >= 0xA9)
            // Returns at the first disallowed code point, so mixed text stops the scan early.
            if (!allowed) {
                return false
            }
        }
        true
    }
}
