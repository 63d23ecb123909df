/*
 * Shows photo upload progress as a square, rounded card with a centred caption and a progress bar,
 * both driven by one percent value.
 */
package app.callbacks2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import mint.dating.R
import app.theme.appTheme
import app.theme.LocalAppTypography as appTypography
import androidx.compose.foundation.layout.Spacer

@Composable
fun showUploadingPhotos(percent: Int) {
    // clip comes before background so the card colour is drawn inside the 16dp rounded corners.
    // aspectRatio(1f) then keeps the card square within the space it fills.
    Box(
        Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(appTheme.current.cardBackground)
            .fillMaxSize()
            .aspectRatio(1f),
        contentAlignment = Alignment.Center
    ) {
        // The Column centres the caption and the bar horizontally, and the Box centres the Column
        // in the card.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Текст статуса
            Text(
                text = stringResource(R.string.uploading_photos_sent_format, percent),
                modifier = Modifier,
                color = appTheme.current.textSecondary,
                style = appTypography.current.body
            )

            Spacer(Modifier.height(4.dp))
            // percent is read as 0 to 100 and divided by the float 100f, so 45 gives 0.45.
            // Dividing by the integer 100 would truncate every value below 100 to 0.
            LinearProgressIndicator(
                progress = percent / 100f,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                color = appTheme.current.accent,
                trackColor = appTheme.current.progressTrack,
                strokeCap = StrokeCap.Round
            )
        }
    }
}
