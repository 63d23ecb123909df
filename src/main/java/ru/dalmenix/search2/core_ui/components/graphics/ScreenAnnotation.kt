/*
 * Builds a centered, 310dp-wide block for a screen message from optional resource ids: an
 * illustration, a title, body text and one action button. Each part is drawn only when its id is
 * given. The image branch picks either a 280dp picture scaled to its width or a 180dp square that
 * can have a tinted circle drawn behind it. The text and the button sit in a nested column below
 * it, with fixed font sizes and colors from resources.
 */
package ru.dalmenix.search2.core_ui.components.graphics

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dalmenix.search.R
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import ru.dalmenix.search2.core_ui.components.ButtonStyle
import ru.dalmenix.search2.core_ui.components.PrimaryButton
import ru.dalmenix.search2.core_ui.theme.MainTheme

/**
 * Renders the component inside MainTheme in light and dark modes with every argument left at its
 * default, so no image, text or button appears.
 */
@PreviewLightDark
@Composable
private fun DemoPreview() {
    MainTheme {
        ScreenAnnotation()
    }
}

@Composable
fun ScreenAnnotation(
    @DrawableRes imageRes: Int? = null,
    fullWidthImage: Boolean = true,
    showCircle: Boolean = false,
    @StringRes titleRes: Int? = null,
    @StringRes textRes: Int? = null,

    @StringRes buttonTextRes: Int? = null,
    onButtonClick: (() -> Unit)? = null,
) {
    // The fixed 310dp width caps every child, so the 280dp image leaves 15dp on each side once
    // centered.
    Column(
        modifier = Modifier.width(310.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (imageRes != null) {
            if (fullWidthImage) {
                // FillWidth scales the drawable to 280dp wide and keeps its aspect ratio, so the
                // height follows the source image.
                Image(
                    modifier = Modifier.width(280.dp),
                    painter = painterResource(id = imageRes),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                )
            } else {
                // colorResource is composable and can't be called inside the drawBehind lambda, so
                // the color is read here and captured.
                val circleColor = colorResource(id = R.color.cream300)
                val imageSize = 180.dp
                Image(
                    modifier = Modifier
                        .size(imageSize)
                        .drawBehind {
                            // Optional background circle covering 83% of the smaller side
                            if (showCircle) {
                                // With the 180dp box the radius is 180 × 0.83 / 2 = 74.7dp, drawn
                                // at the box center and under the image; showCircle has no effect
                                // when fullWidthImage is true.
                                drawCircle(
                                    color = circleColor,
                                    radius = size.minDimension * .83f / 2
                                )
                            }
                        },
                    painter = painterResource(id = imageRes),
                    contentDescription = null,
                )
            }
        }
        // The 16dp top padding applies even when no image is shown, so the text block always
        // starts 16dp down.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (titleRes != null) {
                Text(
                    text = stringResource(id = titleRes),
                    style = TextStyle(
                        color = colorResource(id = R.color.image_with_caption_title_text_color),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 0.15.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                    )
                )
            }
            if (textRes != null) {
                // The 8dp gap is added only when a title sits above, so body text shown alone
                // starts flush with the padded top.
                Text(
                    modifier = Modifier.padding(top = if (titleRes != null) 8.dp else 0.dp),
                    text = stringResource(id = textRes),
                    style = TextStyle(
                        color = colorResource(id = R.color.image_with_caption_text_color),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.5.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.sp,
                    )
                )
            }
            // Both the label and the callback are needed; passing only one shows no button and no
            // 24dp spacer.
            if (buttonTextRes != null && onButtonClick != null) {
                Spacer(modifier = Modifier.height(24.dp))
                PrimaryButton(
                    text = stringResource(id = buttonTextRes),
                    size = ButtonSize.DIALOG,
                    style = ButtonStyle.BRAND,
                    onClick = onButtonClick
                )
            }
        }

    }
}
