/*
 * Draws the empty history view, centered: a round tinted badge holding an illustration, a fixed
 * title and the caller's annotated text. It extends BoxWithConstraintsScope so it can read
 * maxHeight and stretch the scrolling column to at least the box's height. Content that fits is
 * then vertically centered, and taller content scrolls.
 */
package app.feed.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import mint.dating.R
import app.theme.LocalAppTypography
/**
 * Must be called inside BoxWithConstraints, as emptyStateText in RefillHistoryScreen does.
 */
@Composable
internal fun BoxWithConstraintsScope.EmptyStateContent(
    textState: AnnotatedString,
) {
    // heightIn follows verticalScroll, so the minimum height applies to the scrolled content
    // itself. With maxHeight as the floor, Arrangement.Center centers short content, and taller
    // content grows past it and scrolls instead of being clipped.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .heightIn(min = maxHeight)
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The badge is fixed at 120.dp and the image inside is centered; an image larger than the
        // badge is not scaled down by this box.
        Box(
            modifier = Modifier
                .size(120.dp)
                .background(colorResource(R.color.blue300), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // contentDescription is null, so accessibility services skip the illustration.
            Image(
                painter = painterResource(R.drawable.ill_balance),
                contentDescription = null
            )
        }
        Text(
            text = stringResource(R.string.refill_history_empty_list),
            modifier = Modifier.padding(top = 16.dp),
            color = colorResource(R.color.image_with_caption_title_text_color),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.text20M
        )
        // textState may carry link annotations; their clicks go to the listener attached when the
        // string was built.
        Text(
            text = textState,
            modifier = Modifier.padding(top = 6.dp),
            color = colorResource(R.color.image_with_caption_text_color),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.text16
        )
    }
}
