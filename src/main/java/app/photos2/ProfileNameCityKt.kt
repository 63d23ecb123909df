/*
 * Draws a one-line profile summary: a cropped, rounded avatar loaded by Coil from a possibly null
 * string, then a column with "name, age" above the city. The row spans the full width on the
 * theme's surface color at the fixed ProfilePlateHeight, and centers its children vertically.
 */
package app.photos2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
@Composable
fun profileViewed(
    avatar: String?,
    name: String,
    age: Int,
    city: String,
) {
    // Background comes before padding, so the surface color also fills the 16.dp start inset.
    // Height comes last, so the whole row is exactly ProfilePlateHeight (128.dp) tall.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.surface)
            .padding(start = 16.dp)
            .height(ProfilePlateHeight),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 104.dp avatar sits inside the 128.dp row, leaving 12.dp above and below. Crop fills
        // the square whatever the image's aspect ratio.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current).data(avatar).build(),
            contentDescription = "",
            modifier = Modifier.size(104.dp).clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Crop,
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            verticalArrangement = Arrangement.Center,
        ) {
            // Name and age are joined with a comma and a space, so name "A" and age 25 give "A,
            // 25".
            Text(
                text = "$name, $age",
                color = LocalAppColors.current.textPrimary,
                style = LocalAppTypography.current.subtitle,
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The city uses the secondary color and the body style, which sets it apart from the
            // title line above.
            Text(
                text = city,
                color = LocalAppColors.current.textSecondary,
                style = LocalAppTypography.current.body,
            )
        }
    }
}
