/*
 * Provides the Compose pieces of a chat screen: a width-capped, shadowed, rounded bubble
 * container, a time label with an optional delivery indicator, a dropdown menu row, a centred date
 * separator and a yes/no poll bubble. ChatBubble is the container. MessagePolling wraps its own
 * content in it, while callers place ChatBubbleTimestamp inside the bubble content themselves, as
 * the preview does. No state is shared between these composables; each reads only its parameters
 * and the theme composition locals. Two previews render DemoPreview in light and dark mode,
 * walking every TShirt value to show different bubble variants.
 */
package ru.dalmenix.search2.core_ui.components.chat

import android.content.res.Configuration
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.PollingButton
import ru.dalmenix.search2.core_ui.data.MenuItemVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.core_ui.theme.verticalAlignment

/**
 * Lays out caller content in a BoxScope aligned top-start. Width may shrink to zero for short
 * content but never exceeds 290dp, so long text wraps inside the bubble.
 */
@Composable
fun ChatBubble(
    backgroundColor: Color,
    cornerSize: Dp = 16.dp,
    content: @Composable BoxScope.() -> Unit,
) {
    // Makes onSurface the default content colour for Text and Icon inside the bubble; callers that
    // pass their own colour, as the preview does with onPrimary, override it.
    CompositionLocalProvider(
        LocalContentColor provides MaterialTheme.colors.onSurface
    ) {
        // The shadow, the background and the clip all use this one shape, so their corners always
        // match; for example, cornerSize 8dp rounds all three to 8dp.
        val shape = RoundedCornerShape(cornerSize)
        // Modifier order matters here: the shadow is drawn before the background fill, and the
        // clip comes after it so content is cut to the rounded corners. animateContentSize comes
        // last, so any size change of the content animates over a 100 ms tween inside the clipped
        // shape.
        Box(
            modifier = Modifier
                .widthIn(min = 0.dp, max = 290.dp)
                .shadow(
                    elevation = 1.dp,
                    shape = shape,
                    ambientColor = Color(0xCC000000),
                    spotColor = Color(0xCC000000)
                )
                .background(color = backgroundColor, shape = shape)
                .clip(shape)
                .animateContentSize(tween(100)),
            contentAlignment = Alignment.TopStart,
            content = content
        )
    }
}

/**
 * Shows the message time as HH:mm, or the edit time when editTime is set, followed by an indicator
 * chosen from state. Note that color is not the text colour: it is used as a pill-shaped
 * background, and the text keeps LocalContentColor.
 */
@Composable
fun ChatBubbleTimestamp(
    createDate: DateTime,
    editTime: DateTime?,
    state: ChatBubbleState?,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color? = null,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Without a colour, the row only guarantees a 16dp minimum height. With one, it becomes a
        // rounded pill with 4dp side padding and 2dp bottom padding; top padding is 2dp only when
        // there is no state indicator and 0dp when one follows.
        Row(
            modifier = if (color == null) {
                Modifier.heightIn(min = 16.dp)
            } else {
                Modifier
                    .background(color, CircleShape)
                    .padding(horizontal = 4.dp)
                    .padding(bottom = 2.dp, top = if (state == null) 2.dp else 0.dp)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // An edited message shows the edit time instead of the creation time
            val message = remember(createDate, editTime) {
                (editTime ?: createDate).toString(DateTimeFormat.forPattern("HH:mm"))
            }

            // For an edited message, the formatted time is passed as the argument of the
            // support_chat_message_time_edit string resource; otherwise the bare time is shown.
            // Either way the label is kept to one line.
            Text(
                text = if (editTime != null) {
                    stringResource(R.string.support_chat_message_time_edit, message)
                } else {
                    message
                },
                style = style.verticalAlignment(),
                maxLines = 1,
            )
            // The indicator appears only for a non-null state and is separated from the time by a
            // 1dp spacer; with a null state the row holds only the text.
            if (state != null) {
                Spacer(Modifier.width(1.dp))
                when (state) {
                    // Both sending states show a 10dp spinner centred in a 16dp box, so the row's
                    // height matches the 16dp icons used for the read states. The box is shifted
                    // 1dp to the right.
                    ChatBubbleState.SENDING, ChatBubbleState.PENDING -> {
                        Box(
                            modifier = Modifier
                                .requiredSize(16.dp)
                                .offset(x = 1.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(
                                strokeWidth = 1.5.dp,
                                modifier = Modifier.size(10.dp)
                            )
                        }
                    }
                    // READ shows ic_message_read and UNREAD shows ic_message_delivered, both
                    // tinted with the primary colour. requiredSize keeps them at 16dp even under
                    // tighter parent constraints, and the null contentDescription leaves them out
                    // of accessibility announcements.
                    ChatBubbleState.READ,
                    ChatBubbleState.UNREAD -> {
                        Icon(
                            painter = painterResource(if (state == ChatBubbleState.READ) R.drawable.ic_message_read else R.drawable.ic_message_delivered),
                            contentDescription = null,
                            modifier = Modifier
                                .requiredSize(16.dp)
                                .offset(y = 1.dp),
                            tint = MaterialTheme.colors.primary
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders one dropdown row whose click runs data.action. The icon is optional: when present it
 * takes a 24dp width, is followed by a 14dp gap and uses the title as its content description.
 * Without it, the title starts at the 20dp content padding.
 */
@Composable
fun ChatMenuItem(data: MenuItemVO) {
    DropdownMenuItem(
        onClick = data.action,
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 12.dp)
    ) {
        if (data.icon != null) {
            Icon(
                painter = data.icon,
                contentDescription = data.title,
                modifier = Modifier.width(24.dp),
                tint = MaterialTheme.colors.primary
            )
            Spacer(modifier = Modifier.width(14.dp))
        }
        // The title uses a fixed inline style (16sp, weight 400, 20sp line height) instead of the
        // theme typography.
        Text(
            text = data.title, style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                letterSpacing = 0.15.sp,
                lineHeight = 20.sp
            )
        )
    }
}

/**
 * Formats date with a Joda pattern and centres it across the full width on a single line. The
 * default pattern gives a two-digit day, the full month name and a four-digit year. Unlike the
 * timestamp, the formatting is not remembered, so it runs again on every recomposition.
 */
@Composable
fun MessageDateSeparator(
    date: DateTime,
    pattern: String = "dd MMMM yyyy",
    style: TextStyle = LocalTextStyle.current,
) {
    val message = date.toString(DateTimeFormat.forPattern(pattern))
    Text(
        text = message,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 2.dp),
        textAlign = TextAlign.Center,
        maxLines = 1,
        style = style
    )
}

/**
 * Shows the question text, then a horizontally centred row of answer buttons. Each button is shown
 * only when its action is non-null, so passing neither action leaves just the text. The enabled
 * flag is applied to both buttons alike.
 */
@Composable
fun MessagePolling(
    message: String,
    backgroundColor: Color,
    textStyle: TextStyle = LocalTextStyle.current,
    enabled: Boolean = true,
    noAction: (() -> Unit)? = null,
    yesAction: (() -> Unit)? = null,
) {
    ChatBubble(backgroundColor) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = message,
                style = textStyle,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Answer buttons are spaced 12dp apart, with "yes" first and "no" after it.
            Row(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The yes button gets the support_chat_polling_yes label and the ic_smile_good
                // image, and calls yesAction when clicked.
                if (yesAction != null)
                    PollingButton(
                        text = stringResource(R.string.support_chat_polling_yes),
                        painter = painterResource(R.drawable.ic_smile_good),
                        enabled = enabled,
                        onClick = yesAction,
                    )
                // The no button gets the support_chat_polling_no label and the ic_smile_bad image,
                // and calls noAction when clicked.
                if (noAction != null)
                    PollingButton(
                        text = stringResource(R.string.support_chat_polling_no),
                        painter = painterResource(R.drawable.ic_smile_bad),
                        enabled = enabled,
                        onClick = noAction,
                    )
            }
        }
    }
}

/**
 * Light-mode preview; it differs from the dark one only in the uiMode used to render it.
 */
@Composable
@Preview(name = "Light", uiMode = Configuration.UI_MODE_NIGHT_NO)
private fun PreviewLight() {
    // Renders the shared demo content, so both previews always show the same variants.
    DemoPreview()
}

/**
 * Dark-mode preview, rendering the same demo content with night mode turned on.
 */
@Composable
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
private fun PreviewDark() {
    DemoPreview()
}

/**
 * Builds one 16dp-padded, centred Box per TShirt value inside MainTheme, choosing the bubble
 * variant from the value. Each variant exercises different parameters of the composables above.
 */
@Composable
private fun DemoPreview() {
    MainTheme {
        TShirt.values().forEach { size ->
            val message = "Text ${size.name}"
            // Values with an even ordinal (the first, third and so on) also get a date separator,
            // drawn in the same Box as the bubble.
            val showTimestamp = size.ordinal % 2 == 0
            // remember is called once per loop pass at its own call position, so each value gets
            // separate menu state; only the XXS branch reads or changes it.
            var menuActive by remember { mutableStateOf(false) }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                if (showTimestamp) {
                    MessageDateSeparator(
                        DateTime.now()
                    )
                }
                when (size) {
                    // XXS uses 8dp corners with a long-press menu: a long press on the text opens
                    // the dropdown and a tap closes it. pointerInput is keyed on Unit, so the
                    // gesture detector is not restarted on recomposition. The two paddings add up
                    // to 16dp around the text.
                    TShirt.XXS -> {
                        ChatBubble(
                            backgroundColor = MainTheme.colors.primary,
                            cornerSize = 8.dp,
                        ) {
                            Column {
                                Text(
                                    modifier = Modifier
                                        .pointerInput(Unit) {
                                            detectTapGestures(
                                                onLongPress = {
                                                    menuActive = true
                                                },
                                                onTap = {
                                                    menuActive = false
                                                },
                                            )
                                        }
                                        .padding(12.dp)
                                        .padding(4.dp),
                                    text = message,
                                    style = MaterialTheme.typography.body1,
                                    color = MainTheme.colors.onPrimary,
                                )
                                // Shows the current time with the UNREAD indicator on an onPrimary
                                // pill; the extra 4dp bottom padding lifts it above the bubble
                                // edge.
                                ChatBubbleTimestamp(
                                    createDate = DateTime.now(),
                                    editTime = null,
                                    state = ChatBubbleState.UNREAD,
                                    style = MaterialTheme.typography.caption,
                                    color = MainTheme.colors.onPrimary,
                                    modifier = Modifier
                                        .padding(horizontal = 12.dp, vertical = 6.dp)
                                        .padding(bottom = 4.dp)
                                        .align(Alignment.End)
                                )
                            }
                        }
                        // The menu's visibility follows menuActive. It is closed again on a
                        // dismiss request or when it loses focus. It has no items, so only its
                        // background shows.
                        DropdownMenu(
                            modifier = Modifier
                                .background(MainTheme.colors.backgroundMain)
                                .onFocusChanged {
                                    if (it.isFocused.not()) {
                                        menuActive = false
                                    }
                                },
                            expanded = menuActive,
                            onDismissRequest = {
                                menuActive = false
                            }
                        ) {
                        }
                    }
                    // M and L use 24dp corners. editTime is set to one hour from now, so the label
                    // uses the edit template, and the PENDING state shows the spinner.
                    TShirt.M, TShirt.L -> {
                        ChatBubble(
                            backgroundColor = MainTheme.colors.primary,
                            cornerSize = 24.dp,
                        ) {
                            Column {
                                Text(
                                    modifier = Modifier.padding(12.dp),
                                    text = message,
                                    style = MaterialTheme.typography.body1,
                                    color = MainTheme.colors.onPrimary,
                                )
                                ChatBubbleTimestamp(
                                    createDate = DateTime.now(),
                                    editTime = DateTime.now().plusHours(1),
                                    state = ChatBubbleState.PENDING,
                                    style = MaterialTheme.typography.caption,
                                    color = MainTheme.colors.onPrimary,
                                    modifier = Modifier
                                        .padding(horizontal = 12.dp, vertical = 6.dp)
                                        .align(Alignment.End)
                                )
                            }
                        }
                    }
                    // XL and XXL show the poll bubble with empty actions, so both buttons are
                    // visible and enabled, but clicking them does nothing.
                    TShirt.XXL, TShirt.XL -> {
                        MessagePolling(
                            message = message,
                            backgroundColor = MainTheme.colors.bubbleBg,
                            yesAction = {},
                            noAction = {},
                            textStyle = MaterialTheme.typography.body1,
                        )
                    }
                    else -> {
                        // Every other value uses the default 16dp corners on the bubble
                        // background.
                        ChatBubble(
                            backgroundColor = MainTheme.colors.bubbleBg,
                        ) {
                            Column {
                                Text(
                                    modifier = Modifier.padding(16.dp),
                                    text = message,
                                    style = MaterialTheme.typography.body1,
                                    color = MainTheme.colors.textPrimary,
                                )
                                // editTime equals now, so the edited label is shown. The null
                                // state means no indicator and a 2dp top padding on the pill.
                                ChatBubbleTimestamp(
                                    createDate = DateTime.now(),
                                    editTime = DateTime.now(),
                                    state = null,
                                    style = MaterialTheme.typography.caption,
                                    color = MainTheme.colors.textSecondary,
                                    modifier = Modifier
                                        .padding(horizontal = 12.dp, vertical = 6.dp)
                                        .align(Alignment.End)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
