/*
 * Renders the title and the gender-specific description for the maximum profile-day option inside
 * a caller's Column. At a large font scale, both texts are stacked and centered without the icon.
 * Otherwise they sit in a weighted column beside the tinted symbol icon.
 */
package profile.day.configuration

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppThemes
import androidx.compose.foundation.layout.Spacer as Divider
import mint.dating.R

@Composable
internal fun ColumnScope.MaxTextContent(isMale: Boolean) {
    // The branch is chosen by AppThemes.isLargeFontScale() on each composition, so the layout
    // switches whenever that result changes. Dropping the icon leaves the centered texts the full
    // width.
    if(AppThemes.isLargeFontScale()) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.profile_day_configuration_max_title),
                textAlign = TextAlign.Center,
                style = AppThemes.shapeMedium.current.text16M,
            )
            // isMale only picks the description resource; the title is the same for both.
            Text(
                text = stringResource(
                    if (isMale) R.string.profile_day_configuration_male_max_text
                    else R.string.profile_day_configuration_female_max_text
                ),
                textAlign = TextAlign.Center,
                style = AppThemes.shapeMedium.current.body,
            )
        }
    } else {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the texts whatever width is left after the fixed part on the right.
            // That part is an 8dp spacer plus the icon, whose 22dp side padding around a 60dp size
            // takes 104dp, so 112dp in all.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(
                    text = stringResource(R.string.profile_day_configuration_max_title),
                    style = AppThemes.shapeMedium.current.text16M,
                )
                Text(
                    text = stringResource(
                        if (isMale) R.string.profile_day_configuration_male_max_text
                        else R.string.profile_day_configuration_female_max_text
                    ),
                    style = AppThemes.shapeMedium.current.body,
                )
            }
            Divider(modifier = Modifier.width(8.dp))
            Icon(
                painter = painterResource(R.drawable.service_profile_day_symbol),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 22.dp).size(60.dp),
                tint = AppThemes.shapeSmall.current.iconTint,
            )
        }
    }
}
