/*
 * Builds the shared frame for the authorization screens. A decorative header shows two counter
 * pills, and a scrollable sheet holding the caller's content is drawn over it. AuthLayout stacks
 * two layers in one Box. The header comes first, and the sheet comes second so that it is drawn on
 * top. The compact flag shrinks the header height, the spacers and the sheet offset together,
 * which keeps the overlap between the layers constant. AuthLoginTitle is a standalone heading
 * meant to be placed inside that content.
 */
package ru.dalmenix.search2.core_ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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

import ru.dalmenix.search.R
import ru.dalmenix.search2.toGroupDelimitedString
import ru.dalmenix.search2.core_ui.theme.verticalAlignment

/**
 * A null online value shows a loading label in the right pill instead of a number, and a value of
 * zero or below shows a fixed label. The registered count is treated the same way, but it has no
 * loading state.
 */
@Composable
fun AuthLayout(
    online: Int?,
    registered: Int,
    compact: Boolean,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Children of this Box are drawn in order, so the header is painted first and the content
    // Column below paints over it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // This Box wraps the inner header content, so its height is the status bar inset plus the
        // Column height.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopCenter
        ) {
            // matchParentSize makes the image fill the header without affecting its measured size,
            // so the image also extends behind the status bar.
            Image(
                painter = painterResource(id = R.drawable.auth_bg),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.matchParentSize()
            )
            // The status bar inset is applied here, below the image, so only the logo and counters
            // are pushed down while the background stays full-bleed.
            Box(
                modifier = Modifier.statusBarsPadding(),
                contentAlignment = Alignment.TopStart
            ) {
                // The fixed height sets how far the header reaches: 232dp when compact and 256dp
                // otherwise, not counting the status bar.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .height(if (compact) 232.dp else 256.dp)
                ) {
                    // Compact mode trims the top gap from 16dp to 4dp and the logo gap from 16dp
                    // to 8dp, which fits the shorter header.
                    Spacer(modifier = Modifier.height(if (compact) 4.dp else 16.dp))
                    Image(
                        painter = painterResource(id = R.drawable.header_logo),
                        contentDescription = null,
                        modifier = Modifier.width(288.dp)
                    )
                    Spacer(modifier = Modifier.height(if (compact) 8.dp else 16.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // This is the large style for numbers, while topTextStyle below is used
                        // for the smaller captions and the loading text.
                        val mainTextStyle = TextStyle(
                            color = Color.White,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.W600,
                            letterSpacing = 0.15.sp
                        ).verticalAlignment()

                        val topTextStyle = TextStyle(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W600,
                            letterSpacing = 0.15.sp
                        ).verticalAlignment()

                        // Shared pill background for both counters
                        val counterModifier = Modifier
                            .background(
                                color = Color.White.copy(alpha = .16f),
                                shape = RoundedCornerShape(20.dp)
                            )
                            .padding(horizontal = 18.dp)
                            .padding(top = 4.dp, bottom = 5.dp)
                        // The background is set before padding in counterModifier, so the pill
                        // also covers the 18dp side padding and the 4dp/5dp vertical padding.
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = counterModifier
                        ) {
                            Text(
                                text = if (registered > 0) {
                                    registered.toGroupDelimitedString()
                                } else {
                                    stringResource(
                                        id = R.string.tabor_auth_users_registered,
                                    )
                                },
                                modifier = Modifier.offset(y = 2.dp),
                                style = mainTextStyle
                            )
                            // The caption resource is formatted with an empty argument, and
                            // leading and trailing whitespace is then trimmed from the result.
                            Text(
                                text = stringResource(
                                    id = R.string.activity_authorization_2_total,
                                    ""
                                ).trim(),
                                modifier = Modifier.offset(y = (-2).dp),
                                style = topTextStyle
                            )
                        }
                        Spacer(modifier = Modifier.width(25.dp))
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = counterModifier
                        ) {
                            // While online is null, only the loading text is shown, so this pill
                            // is one line tall until a value arrives.
                            if (online == null) {
                                Text(
                                    text = stringResource(id = R.string.activity_authorization_2_online_load),
                                    style = topTextStyle
                                )
                            } else {
                                Text(
                                    text = if (online > 0) online.toGroupDelimitedString() else {
                                        stringResource(id = R.string.tabor_auth_users_online)
                                    },
                                    modifier = Modifier.offset(y = 2.dp),
                                    style = mainTextStyle
                                )
                                Text(
                                    text = stringResource(
                                        id = R.string.activity_authorization_2_online,
                                        ""
                                    ).trim(),
                                    modifier = Modifier.offset(y = (-2).dp),
                                    style = topTextStyle
                                )
                            }
                        }
                    }
                }
            }
        }
        // verticalScroll comes before the top padding, so the gap scrolls with the content and the
        // sheet can slide up over the header. The gap is 196dp or 220dp, which is 36dp less than
        // the header heights of 232dp and 256dp. For example, 256 minus 220 gives 36, so the sheet
        // always overlaps the header by 36dp, matching its 36dp top-end corner. Adding
        // statusBarsPadding keeps that overlap the same as the header's own inset. The background
        // follows both paddings, so the surface begins at the offset and not at the top of the
        // screen.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(top = if (compact) 196.dp else 220.dp)
                .statusBarsPadding()
                .background(
                    color = MaterialTheme.colors.surface,
                    shape = RoundedCornerShape(topStart = 0.dp, topEnd = 36.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
                ),
        ) {
            // The content runs in this ColumnScope and is centered horizontally, starting at the
            // top edge of the sheet.
            content()
        }
    }
}

/**
 * The three padding calls stack up to 30dp on each side, 36dp above and 28dp below.
 */
@Composable
fun AuthLoginTitle() {
    Text(
        text = stringResource(id = R.string.activity_authorization_2_title),
        modifier = Modifier
            .padding(horizontal = 30.dp)
            .padding(top = 36.dp)
            .padding(bottom = 28.dp),
        style = MaterialTheme.typography.h5,
        fontWeight = FontWeight.W700,
        color = colorResource(id = R.color.mint_mint700)
    )
}
