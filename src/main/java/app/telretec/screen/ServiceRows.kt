/*
 * Two building blocks of the service screen: a tappable label-and-value row inside a card, and a
 * centred picture with a title. Both read their text colours from the app colours local.
 */
package app.telretec.screen

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose4.CardSection
import app.theme.LocalAppColors

/**
 * A card row with a label on the left and the chosen value on the right; tapping it opens the
 * choice when [isEnabled].
 */
@Composable
internal fun OptionValueRow(
    title: String,
    value: String,
    onClickHolder: () -> Unit,
    isEnabled: Boolean,
) {
    CardSection {
        // With isEnabled false the row shows but ignores taps; clickable comes before padding, so
        // the whole row, padding included, reacts.
        Row(
            Modifier
                .fillMaxWidth()
                .clickable(enabled = isEnabled, onClick = onClickHolder)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets a long title wrap while the value keeps its own width at the end.
            Text(title, Modifier.weight(1f), color = LocalAppColors.current.textPrimary)
            Spacer(Modifier.width(8.dp))
            Text(value, color = LocalAppColors.current.textSecondary)
        }
    }
}

/**
 * The service's picture with its title centred below it.
 */
@Composable
internal fun ServiceImage(
    @DrawableRes drawableRes: Int,
    contentDescription: String?,
    title: String,
) {
    // Fills the width so the centred picture and title sit in the middle of the parent.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painterResource(drawableRes), contentDescription)
        // The side padding keeps a wrapped title 16 dp off the edges, each line centred.
        Text(
            title,
            Modifier.padding(top = 12.dp, start = 16.dp, end = 16.dp),
            color = LocalAppColors.current.textPrimary,
            textAlign = TextAlign.Center,
        )
    }
}
