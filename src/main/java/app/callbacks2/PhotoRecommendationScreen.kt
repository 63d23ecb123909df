/*
 * Builds a card of photo recommendations: a heading, then one row per entry of
 * UploadItems.entries. showRecommendationSection passes each entry's first, second and third
 * values to showStatRows as icon, title and state resource IDs, so the values in each entry must
 * follow that order. Colours and text styles come from the appTheme and appTypography composition
 * locals.
 */
package app.callbacks2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import components.HorizontalSpacer
import components.VerticalSpacer
import mint.dating.R
import recommendations.UploadItems
import app.theme.appTheme
import theme.appTypography

@Composable
fun showRecommendationSection() {
    Column(modifier = Modifier.fillMaxWidth().background(appTheme.current.cardBackground).padding(16.dp)) {
        Text(
            text = stringResource(R.string.photo_main_activity_recommendation_photo_title),
            color = appTheme.current.textPrimary,
            textAlign = TextAlign.Start,
            style = appTypography.current.heading,
        )

        VerticalSpacer(16.dp)
        // Rows are 8dp apart. An empty entries list leaves only the heading and the 16dp spacer.
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            UploadItems.entries.forEach { item ->
                showStatRows(
                    iconRes = item.first,
                    titleRes = item.second,
                    state = item.third
                )
            }
        }
    }
}

/**
 * Draws one row: a 104dp image, cropped and rounded at 16dp, with title and state text stacked
 * beside it. All three arguments are resource IDs, and state goes through stringResource, so it
 * must name a string.
 */
@Composable
fun showStatRows(iconRes: Int, titleRes: Int, state: Int) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(104.dp).clip(RoundedCornerShape(16.dp)),
            contentScale = ContentScale.Crop
        )

        HorizontalSpacer(8.dp)

        // weight(1f) gives the text column all the width left after the image and the 8dp spacer,
        // so long text wraps inside the row instead of widening it.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(titleRes),
                color = appTheme.current.textPrimary,
                style = appTypography.current.subheading
            )

            VerticalSpacer(4.dp)

            Text(
                text = stringResource(state),
                color = appTheme.current.textSecondary,
                style = appTypography.current.caption
            )
        }
    }
}
