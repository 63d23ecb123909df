/*
 * Shows a full-screen onboarding overlay that dims the screen with 80% black, leaving one circular
 * hole near the bottom-right corner undimmed. A curved arrow image and a white hint text are drawn
 * on top of the dimmed layer. Tapping anywhere on the overlay calls onClick, without a ripple.
 */
package ru.dalmenix.search2.activities.chat.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.noRippleClickable
import ru.dalmenix.search2.core_ui.layout.FragmentLayout

/**
 * White keeps the hint text readable against the dark overlay.
 */
private val whiteColor = Color(0xFFFFFFFF)

/**
 * The preview renders only an empty FragmentLayout, so the overlay itself does not appear in it.
 */
@Preview
@Composable
private fun IdeasScreenPreview() {
    FragmentLayout {
    }
}

@Composable
fun Onboarding(onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .drawWithContent {
                // Dim everything except a circular hole around the target button
                val clipPath = Path().apply {
                    // The hole is placed relative to the bottom-right corner, so it follows the
                    // screen size: on a 360x640dp box its center is at (231dp, 614dp), and its
                    // diameter is 32dp.
                    addOval(
                        Rect(
                            center = Offset(
                                x = size.width - 129.dp.toPx(),
                                y = size.height - 26.dp.toPx(),
                            ),
                            radius = 16.dp.toPx()
                        )
                    )
                }
                // With ClipOp.Difference the dim rectangle is painted everywhere outside the oval,
                // so the area under the hole stays fully visible.
                clipPath(
                    path = clipPath,
                    clipOp = ClipOp.Difference
                ) {
                    drawRect(SolidColor(Color.Black.copy(alpha = 0.8f)))
                }
                // The content is drawn after the dim layer, so the arrow and text appear over the
                // overlay without being darkened.
                drawContent()
            }
            .noRippleClickable { onClick() },
        contentAlignment = Alignment.TopStart,
    ) {
        // The arrow is anchored bottom-end, 56dp in from the right edge and 60dp up from the
        // bottom.
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_curved),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 56.dp)
                .padding(
                    bottom = 60.dp
                )
        )
        // The text is anchored bottom-start, 210dp up from the bottom, with 26dp of padding on
        // each side.
        Text(
            text = stringResource(id = R.string.dialog_ideas_onboarding_text),
            color = whiteColor,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(horizontal = 26.dp)
                .padding(
                    bottom = 210.dp
                )
        )
    }
}
