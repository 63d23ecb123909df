/*
 * Lays out the authorization screen as two layers in one box. The lower layer is a header with a
 * cropped background picture, the logo and two counter badges. The upper layer is a scrolling
 * sheet that holds the caller's content. Both layers add the status bar inset, and isNarrow picks
 * the smaller size at each step. In either mode the sheet starts 36 dp above the header's bottom
 * (196 against 232 dp, 220 against 256 dp), which matches its 36 dp corner, so its rounded edge
 * overlaps the picture.
 */
package app.auth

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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.theme.AppThemes
import app.links.formatNumberGrouped
import mint.dating.R

@Composable
fun AuthHeader(
    usersOnline: Int?,
    usersRegistered: Int,
    isNarrow: Boolean,
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The sheet Column comes after the header inside this Box, so it is drawn on top of it.
    Box(modifier = modifier.fillMaxSize()) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopCenter,
        ) {
            // matchParentSize takes the size that the header content gives this Box without adding
            // to it. Crop fills that whole area, including the part behind the status bar, because
            // the inset is applied only to the inner Box.
            Image(
                painter = painterResource(R.drawable.auth_bg),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
            )
            Box(modifier = Modifier.statusBarsPadding()) {
                // The fixed height keeps the header the same size whatever the counters show, so
                // the sheet's overlap stays at 36 dp.
                Column(
                    modifier = Modifier.height(if (isNarrow) 232.dp else 256.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Spacer(Modifier.height(if (isNarrow) 4.dp else 16.dp))

                    Image(
                        painter = painterResource(R.drawable.header_logo),
                        contentDescription = null,
                        modifier = Modifier.width(288.dp),
                    )

                    Spacer(Modifier.height(if (isNarrow) 8.dp else 16.dp))

                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        val typography = LocalAppTypography.current
                        val colors = LocalAppColors.current
                        // The number style differs from the label style only by its 22 sp size.
                        // Both clear the headline's line height and draw in the onImage colour
                        // over the picture.
                        val counterStyle = AppThemes.textStyle(
                            typography.headline.copy(
                                color = colors.onImage,
                                fontSize = 22.sp,
                                fontWeight = FontWeight.W500,
                                letterSpacing = 0.15.sp,
                                lineHeight = TextUnit.Unspecified,
                            ),
                        )
                        val labelStyle = AppThemes.textStyle(
                            typography.headline.copy(
                                color = colors.onImage,
                                fontWeight = FontWeight.W500,
                                letterSpacing = 0.15.sp,
                                lineHeight = TextUnit.Unspecified,
                            ),
                        )
                        // Both counters share a translucent rounded badge
                        val counterModifier = Modifier
                            .background(colors.onImage.copy(alpha = 0.16f), RoundedCornerShape(20.dp))
                            .padding(horizontal = 18.dp)
                            .padding(top = 4.dp, bottom = 5.dp)

                        Column(
                            modifier = counterModifier,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // A positive count shows the number formatted by formatNumberGrouped.
                            // Zero or a negative value shows a text resource instead.
                            Text(
                                text = if (usersRegistered > 0) formatNumberGrouped(usersRegistered) else stringResource(R.string.tabor_auth_users_registered),
                                modifier = Modifier.offset(y = 2.dp),
                                style = counterStyle,
                            )
                            Text(
                                text = stringResource(R.string.activity_authorization_2_total, "").trim(),
                                modifier = Modifier.offset(y = (-2).dp),
                                style = labelStyle,
                            )
                        }

                        Spacer(Modifier.width(25.dp))

                        Column(
                            modifier = counterModifier,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // Null means the online count is not known yet. The badge then shows
                            // only a loading label, with no number line and no offsets.
                            if (usersOnline == null) {
                                Text(
                                    text = stringResource(R.string.activity_authorization_2_online_load),
                                    style = labelStyle,
                                )
                            } else {
                                // Same rule as the registered count: above zero shows the number,
                                // and otherwise the text resource.
                                Text(
                                    text = if (usersOnline > 0) formatNumberGrouped(usersOnline) else stringResource(R.string.tabor_auth_users_online),
                                    modifier = Modifier.offset(y = 2.dp),
                                    style = counterStyle,
                                )
                                Text(
                                    text = stringResource(R.string.activity_authorization_2_online, "").trim(),
                                    modifier = Modifier.offset(y = (-2).dp),
                                    style = labelStyle,
                                )
                            }
                        }
                    }
                }
            }
        }

        // Padding and background come after verticalScroll, so they belong to the scrolled
        // content. The transparent top gap lets the header show through, and the sheet, rounded
        // only at its top end, scrolls up over it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(top = if (isNarrow) 196.dp else 220.dp)
                .statusBarsPadding()
                .background(LocalAppColors.current.background, RoundedCornerShape(topEnd = 36.dp)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            content()
        }
    }
}
