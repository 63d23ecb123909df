/*
 * Shows text collapsed to three lines, with a round expand icon just after the last visible line,
 * and reveals the whole text on tap. Each layout goes to TextFitter, which writes trimmedText,
 * isTruncated and textPosition. Writing these states recomposes this function, so a long text is
 * laid out a second time with the shortened string before the icon settles. Expansion is one-way:
 * nothing collapses the text again.
 */
package app.photoviewer2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.modifier.clickableModifier
import mint.dating.R

@Composable
fun ExpandableText(
    modifier: Modifier = Modifier,
    text: String,
) {
    // Blank text renders nothing at all, not even the background panel.
    if (text.isBlank()) return
    val isExpanded = remember { mutableStateOf(false) }
    val isTruncated = remember { mutableStateOf(false) }
    val textPosition = remember { mutableStateOf(Offset.Zero) }
    // Keyed on text, so a new string starts from the full text and is trimmed again by the next
    // layout; the other states are not keyed and survive text changes.
    val trimmedText = remember(text) { mutableStateOf(text) }
    val density = LocalDensity.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                LocalAppColors.current.panelBackground,
            )
            .padding(top = 8.dp)
            .clickableModifier {
                // Taps only expand. A collapsed text that fits, or one already expanded, ignores
                // them.
                if (isTruncated.value && !isExpanded.value) {
                    isExpanded.value = true
                }
            }
            .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 12.dp),
    ) {
        Box {
            // Collapsed mode shows the version shortened by TextFitter, which equals text until a
            // layout finds it too long.
            val shownText = if (isExpanded.value) {
                text
            } else {
                trimmedText.value
            }
            val linesCount = isExpanded.value.let { expanded ->
                if (expanded) {
                    Int.MAX_VALUE
                } else {
                    3
                }
            }
            Text(
                text = shownText,
                color = LocalAppColors.current.bodyText,
                overflow = TextOverflow.Clip,
                maxLines = linesCount,
                onTextLayout = remember(text, density, trimmedText) {
                    // Recreated only when text or density change, because trimmedText stays the
                    // same state object when its value changes.
                    TextFitter(density, text, isExpanded, isTruncated, trimmedText, textPosition)
                },
                style = LocalAppTypography.current.body,
            )
            // textPosition is in pixels; converting it to dp and aligning TopStart places the icon
            // relative to the text's top-left corner, e.g. 258 px at density 2 becomes 129 dp.
            if (isTruncated.value && !isExpanded.value) {
                // expand icon placed right after the end of the last visible line
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .offset(
                            x = with(density) { textPosition.value.x.toDp() },
                            y = with(density) { textPosition.value.y.toDp() },
                        )
                        .size(16.dp)
                        .background(LocalAppColors.current.expandIconBackground, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    // The arrow-up drawable is turned 90 degrees clockwise so it points right.
                    Icon(
                        painter = painterResource(R.drawable.icn_24_arrow_up),
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp)
                            .rotate(90f),
                        tint = LocalAppColors.current.expandIconTint,
                    )
                }
            }
        }
    }
}
