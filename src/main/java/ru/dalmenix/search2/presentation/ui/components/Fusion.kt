/*
 * Draws the shared frame for the login screens: a header with a cropped background picture, a logo
 * and two translucent badges for a total count and an online count, with a scrolling surface sheet
 * below it that holds the caller's content. AuthLoginTitle is a padded heading for use inside that
 * sheet. The header and the sheet are stacked in one Box, so the sheet is drawn on top. Its top
 * offset is 36 dp less than the header height, so it always overlaps the header's bottom edge.
 */
package ru.dalmenix.search2.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dalmenix.search2.formatCount
import ru.dalmenix.search2.presentation.ui.themedTextStyle

import resources.ColorResources
import resources.DrawableResources
import resources.StringResources

/**
 * The chained paddings add up to 30 dp on each side, 36 dp above and 28 dp below the heading.
 */
@Composable
fun AuthLoginTitle() {
    Text(
        text = stringResource(StringResources.authLoginTitle),
        modifier = Modifier
            .padding(horizontal = 30.dp)
            .padding(top = 36.dp)
            .padding(bottom = 28.dp),
        color = colorResource(ColorResources.authTitleColor),
        fontWeight = FontWeight.Thin,
        style = MaterialTheme.typography.h5,
    )
}

/**
 * A null onlineCount shows an unavailable message, and a totalCount of zero or less shows the
 * empty text. isSmall makes the header 24 dp shorter. content is laid out in a horizontally
 * centred column inside the sheet.
 */
@Composable
fun AuthLayout(
    onlineCount: Int?,
    totalCount: Int,
    isSmall: Boolean,
    content: @Composable ColumnScope.() -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopCenter,
        ) {
            // matchParentSize fills the enclosing Box, which takes its size from the
            // status-bar-padded header beside it. The cropped picture therefore also covers the
            // status bar strip.
            Image(
                painter = painterResource(DrawableResources.authBackground),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
            )
            Box(modifier = Modifier.statusBarsPadding()) {
                // The header height is fixed, and the spacers below also shrink in small mode (4
                // dp instead of 16 dp, then 8 dp instead of 16 dp). The sheet's top padding must
                // change together with this height to keep the 36 dp overlap: 232 against 196, and
                // 256 against 220.
                Column(
                    modifier = Modifier.height(if (isSmall) 232.dp else 256.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Spacer(modifier = Modifier.height(if (isSmall) 4.dp else 16.dp))
                    Image(
                        painter = painterResource(DrawableResources.authLogo),
                        contentDescription = null,
                        modifier = Modifier.width(288.dp),
                    )
                    Spacer(modifier = Modifier.height(if (isSmall) 8.dp else 16.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        val countStyle = themedTextStyle(
                            TextStyle(
                                color = Color.White,
                                fontSize = 22.sp,
                                fontWeight = FontWeight.SemiBold,
                                letterSpacing = 0.15.sp,
                            ),
                        )
                        val labelStyle = themedTextStyle(
                            TextStyle(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                                letterSpacing = 0.15.sp,
                            ),
                        )
                        // Translucent rounded badge shared by both counters
                        val badgeModifier = Modifier
                            .background(Color.White.copy(alpha = 0.16f), RoundedCornerShape(20.dp))
                            .padding(horizontal = 18.dp)
                            .padding(top = 4.dp, bottom = 5.dp)
                        Column(
                            modifier = badgeModifier,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // Any value of zero or less falls back to the empty-text resource. For
                            // example, 0 shows that text, while 1500 goes through formatCount.
                            val totalText = if (totalCount > 0) {
                                totalCount.formatCount()
                            } else {
                                stringResource(StringResources.totalCountEmpty)
                            }
                            // The number is shifted 2 dp down and the label below it 2 dp up, so
                            // the two lines look 4 dp closer. The badge's measured size stays the
                            // same.
                            Text(
                                text = totalText,
                                modifier = Modifier.offset(y = 2.dp),
                                style = countStyle,
                            )
                            // The label is formatted with an empty argument, and the result is
                            // trimmed. This removes whitespace left where that argument would go,
                            // since the number is already shown on its own line above.
                            Text(
                                text = stringResource(StringResources.totalCountLabel, "").trim(),
                                modifier = Modifier.offset(y = (-2).dp),
                                style = labelStyle,
                            )
                        }
                        // This spacer keeps the two badges apart, since they share badgeModifier
                        // and sit side by side in the Row.
                        Spacer(modifier = Modifier.width(25.dp))
                        Column(
                            modifier = badgeModifier,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // When the count is unknown, the badge shows only one label-styled
                            // line without offsets. It is then shorter than the total badge, and
                            // the Row centres both badges vertically.
                            if (onlineCount == null) {
                                Text(
                                    text = stringResource(StringResources.onlineCountUnavailable),
                                    style = labelStyle,
                                )
                            } else {
                                // This follows the same rule as the total badge: zero or negative
                                // values show the empty-text resource instead of a formatted
                                // number.
                                val onlineText = if (onlineCount > 0) {
                                    onlineCount.formatCount()
                                } else {
                                    stringResource(StringResources.onlineCountEmpty)
                                }
                                Text(
                                    text = onlineText,
                                    modifier = Modifier.offset(y = 2.dp),
                                    style = countStyle,
                                )
                                Text(
                                    text = stringResource(StringResources.onlineCountLabel, "").trim(),
                                    modifier = Modifier.offset(y = (-2).dp),
                                    style = labelStyle,
                                )
                            }
                        }
                    }
                }
            }
        }
        // verticalScroll comes before the paddings, so the top gap scrolls with the content and
        // the sheet can slide up over the header. The background is applied last, so the surface
        // and its 36 dp top-end rounding start below both the fixed gap and the status bar inset.
        // The header above uses the same status bar inset, so the overlap stays the same on every
        // device.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(top = if (isSmall) 196.dp else 220.dp)
                .statusBarsPadding()
                .background(MaterialTheme.colors.surface, RoundedCornerShape(topEnd = 36.dp)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // content runs in this Column's scope, so callers can use ColumnScope modifiers, and
            // their children are centred horizontally.
            content()
        }
    }
}
