/*
 * Draws a small badge with a count: the given string is shown as one centered line of white text
 * on a rounded background taken from MainTheme colors.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dalmenix.search2.activities.chat.ui.PreviewColumn
import ru.dalmenix.search2.core_ui.theme.MainTheme

/**
 * counterString is shown as given, with no formatting, and is kept to one unwrapped line however
 * long it is.
 */
@Composable
fun Counter(
    modifier: Modifier = Modifier,
    counterString: String,
) {
    val style = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.W400,
        lineHeight = 16.sp,
    )
    // The modifier order matters: widthIn comes before background so that a one-character count
    // still gets a pill at least 18dp wide. Padding comes after background, so the 4dp and 2dp
    // gaps sit inside the colored area.
    Text(
        modifier = modifier
            .widthIn(min = 18.dp)
            .background(
                color = MainTheme.colors.backgroundCounter,
                shape = RoundedCornerShape(40.dp)
            )
            .padding(horizontal = 4.dp, vertical = 2.dp),
        text = counterString,
        style = style,
        color = MainTheme.colors.textWhite,
        textAlign = TextAlign.Center,
        softWrap = false,
        maxLines = 1,
    )
}

@Preview
@Composable
private fun CounterPreview() {
    // The preview shows a one-digit count, where the 18dp minimum width applies.
    PreviewColumn {
        Counter(counterString = "2")
    }
}
