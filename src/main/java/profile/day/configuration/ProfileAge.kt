/*
 * Shows an age entry labelled with the male or female string, chosen by isMale, and uses the given
 * text as its value. The value and the chevron appear only when the text is not blank, so an empty
 * value leaves just the label. ProfileAgeRow stacks the value under the label, and
 * ProfileAgeSummary puts both on one line. ProfileAgeClickable places the summary inside a
 * VelsaVikCard and passes onClick to that card.
 */
package profile.day.configuration

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.velsavik.ui.VelsaVikCard
import app.text.ui.LocalCustomTypography
import mint.dating.R

@Composable
internal fun ProfileAgeRow(isMale: Boolean, text: String) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The weighted column takes the remaining width, which keeps the chevron at the right
        // edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(if (isMale) R.string.profile_day_configuration_male_age else R.string.profile_day_configuration_female_age),
                style = LocalCustomTypography.current.label
            )
            if (text.isNotBlank()) {
                Text(text = text, style = LocalCustomTypography.current.value)
            }
        }
        if (text.isNotBlank()) {
            Image(painter = painterResource(R.drawable.ic_chevron_right_20), contentDescription = null)
        }
    }
}

@Composable
internal fun ProfileAgeSummary(isMale: Boolean, text: String) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The weight pushes the value and the chevron to the right end of the row.
        Text(
            text = stringResource(if (isMale) R.string.profile_day_configuration_male_age else R.string.profile_day_configuration_female_age),
            modifier = Modifier.weight(1f),
            style = LocalCustomTypography.current.label
        )
        if (text.isNotBlank()) {
            Text(text = text, style = LocalCustomTypography.current.value)
            Image(painter = painterResource(R.drawable.ic_chevron_right_20), contentDescription = null)
        }
    }
}

@Composable
internal fun ProfileAgeClickable(isMale: Boolean, text: String, onClick: () -> Unit) {
    VelsaVikCard(onClick = onClick) {
        ProfileAgeSummary(isMale, text)
    }
}
