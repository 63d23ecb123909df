/*
 * Lays out the like-limit dialog body: a full-width illustration, a centered message and one
 * rounded buy-VIP button, all inside a centered column styled through AppThemes.
 */
package app.ui.photoviewer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppThemes
import mint.dating.R

/**
 * Both callbacks default to no-ops, so the dialog renders even when the caller handles neither.
 */
@Composable
fun showLikeLimitDialog(onBuyVipClick: () -> Unit = {}, onDismiss: () -> Unit = {}) {
    val padding = 20.dp
    // The padding calls stack into 20dp on each side, 40dp on top and 32dp at the bottom before
    // the column takes the full width.
    Column(
        modifier = Modifier
            .padding(horizontal = padding)
            .padding(top = 40.dp)
            .padding(bottom = 32.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description marks the picture as decorative for accessibility, and
        // FillWidth scales it to the column width while keeping its aspect ratio.
        Image(
            painter = painterResource(R.drawable.pic_dialog_queen_and_stop),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().padding(bottom = 14.dp),
            contentScale = ContentScale.FillWidth
        )
        // Together with the image's 14dp bottom padding, this leaves 30dp above the message.
        Spacer(Modifier.height(16.dp))
        val message = stringResource(R.string.photo_viewer_like_limit_message)
        val textStyle = AppThemes.typography.current.body
        val textColor = AppThemes.colors.current.textPrimary
        Text(
            text = message,
            color = textColor,
            textAlign = TextAlign.Center,
            style = textStyle
        )
        Spacer(Modifier.height(24.dp))
        // Compact screens let the button span the whole width.
        val buttonModifier = Modifier
            .padding(horizontal = if (AppThemes.isCompactScreen()) 0.dp else 36.dp)
            .height(48.dp)
            .fillMaxWidth()
        val elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp, pressedElevation = 0.dp)
        val colors = ButtonDefaults.buttonColors(containerColor = AppThemes.colors.current.buttonBackground)
        // With a 48dp height, 28dp corners exceed half the height, so the button ends are drawn
        // fully rounded.
        val shape = RoundedCornerShape(28.dp)
        Button(
            onClick = {
                onBuyVipClick()
                onDismiss()
            },
            modifier = buttonModifier,
            elevation = elevation,
            shape = shape,
            colors = colors,
            content = buyVipButton
        )
    }
}
