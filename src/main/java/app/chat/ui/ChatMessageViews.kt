/*
 * Composables for chat message rows: a rounded bubble surface, a time-and-delivery-status label, a
 * centred date header and a clickable message bubble. MessageWithActions renders its text inside
 * ChatBubble, so the bubble's shape and content colour apply to it. Colours arrive as packed ARGB
 * Long values and are turned into Compose colours with Color(Long). The functions share no state;
 * only the formatted time is cached, keyed on the two dates.
 */
package app.chat.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import mint.dating.R
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * The bubble fill comes from color, while backgroundColor is provided as LocalContentColor around
 * the Surface, so it is the ambient content colour that the Surface and the bubble's content read.
 */
@Composable
fun ChatBubble(
    color: Long,
    cornerRadius: Float = 16f,
    backgroundColor: Long = ThemeColors.current.chatBubbleBackground,
    content: @Composable () -> Unit,
) = CompositionLocalProvider(LocalContentColor provides Color(backgroundColor)) {
    Surface(
        color = Color(color),
        shape = RoundedCornerShape(cornerRadius.dp),
        content = content,
    )
}

@Composable
fun MessageTimeAndStatus(
    createDate: DateTime,
    editDate: DateTime?,
    state: BubbleState?,
    modifier: Modifier = Modifier,
    style: TextStyle,
    bubbleColor: Color? = null,
    textColor: Long = ThemeColors.current.messageTimeColor
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Without a bubble colour the row only gets a 16dp minimum height. With one, it becomes a
        // pill behind the text. When a status is shown (a 16dp icon or spinner), vertical padding
        // shrinks from 3dp top and 2dp bottom to 1dp each, so the pill's height stays close to the
        // icon's.
        val rowModifier = if (bubbleColor == null) {
            Modifier.heightIn(min = 16.dp)
        } else {
            Modifier
                .background(bubbleColor, CircleShape)
                .padding(horizontal = 5.dp)
                .padding(
                    top = if (state == null) 3.dp else 1.dp,
                    bottom = if (state == null) 2.dp else 1.dp
                )
        }
        Row(modifier = rowModifier, verticalAlignment = Alignment.CenterVertically) {
            // The formatted string is recomputed only when either date changes. An edited message
            // shows the edit time, not the creation time, in 24-hour hours and minutes.
            val time = remember(createDate, editDate) {
                val date = editDate ?: createDate
                date.toString(DateTimeFormat.forPattern("HH:mm"))
            }
            val text = if (editDate == null) {
                time
            } else {
                // Edited messages wrap that same time in a localized string resource that takes
                // the time as its argument.
                stringResource(R.string.support_chat_message_time_edit, time)
            }
            // Font size rounded down to whole sp
            val fontSize = style.fontSize.value.toInt().sp
            Text(
                text = text, maxLines = 1, minLines = 1, style = AppThemes.withDefaultTextStyle(
                    style = style.copy(fontSize = fontSize)
                )
            )
            // A null state draws nothing after the text, not even the spacer.
            state?.let {
                Spacer(modifier = Modifier.width(2.dp))
                when (it) {
                    // READ and DELIVERED pick different drawables but share the size and the
                    // textColor tint.
                    BubbleState.READ, BubbleState.DELIVERED -> {
                        Icon(
                            painter = painterResource(
                                id = if (it == BubbleState.READ) {
                                    R.drawable.ic_message_read
                                } else R.drawable.ic_message_delivered
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = Color(textColor)
                        )
                    }

                    else -> {
                        // Every other state shows a small 10dp spinner. It is centred in a 16dp
                        // box nudged 1dp right, so it takes the same space as the icons.
                        Box(
                            modifier = Modifier
                                .size(16.dp)
                                .offset(x = 1.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(10.dp),
                                strokeWidth = 1.5.dp
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun DateHeader(
    date: DateTime,
    pattern: String = "dd MMMM yyyy",
    style: TextStyle,
) {
    // The default pattern gives a two-digit day, the full month name and a four-digit year. Month
    // names come from the formatter's locale, which is the JVM default here.
    val string = date.toString(DateTimeFormat.forPattern(pattern))
    Text(
        text = string,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 2.dp),
        textAlign = TextAlign.Center,
        maxLines = 1,
        style = style
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MessageWithActions(
    message: String,
    color: Long,
    style: TextStyle,
    selected: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit
) {
    ChatBubble(
        color = color,
    ) {
        // The click and long-click handlers sit on the Column inside the bubble, so they fire on
        // the area the bubble's content covers.
        Column(
            modifier = Modifier.combinedClickable(onClick = onClick, onLongClick = onLongClick),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {

            Text(
                text = message,
                style = style,
                modifier = Modifier.padding(horizontal = 8.dp),
            )
        }
    }
}
