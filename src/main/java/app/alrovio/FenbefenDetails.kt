/*
 * Draws up to five profile detail sections in a column spaced 4dp apart, each as an InfoSection
 * with its own heading string and icon. With enabled true, every section is drawn at full width.
 * With enabled false, a section appears only when allTextsEmpty returns false for its data, and it
 * is not drawn at full width.
 */
package app.alrovio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.profile.FenbefenDetailsData
import app.profile.photocard.InfoSection
import app.text.allTextsEmpty
import mint.dating.R

@Composable
fun FenbefenDetailsData.renderDetails(enabled: Boolean) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The same guard repeats for every section. enabled draws the section even when it is
        // empty. A skipped section adds no spacing, because spacedBy only separates children that
        // are actually drawn.
        if (enabled || !socialStatus.allTextsEmpty()) {
            InfoSection(
                heading = stringResource(R.string.fenbefen_social_status),
                icon = painterResource(R.drawable.ic_section_social),
                data = socialStatus,
                fullWidth = enabled
            )
        }

        if (enabled || !characterTraits.allTextsEmpty()) {
            InfoSection(
                heading = stringResource(R.string.fenbefen_character_traits),
                icon = painterResource(R.drawable.ic_section_character),
                data = characterTraits,
                fullWidth = enabled
            )
        }

        if (enabled || !lifePriorities.allTextsEmpty()) {
            InfoSection(
                heading = stringResource(R.string.fenbefen_life_priorities),
                icon = painterResource(R.drawable.ic_section_life_priorities),
                data = lifePriorities,
                fullWidth = enabled
            )
        }

        if (enabled || !interests.allTextsEmpty()) {
            InfoSection(
                heading = stringResource(R.string.fenbefen_interests),
                icon = painterResource(R.drawable.ic_section_interests),
                data = interests,
                fullWidth = enabled
            )
        }

        // Sections appear in the column in the order of these blocks, so lifestyle is always last
        // when it is drawn.
        if (enabled || !lifestyle.allTextsEmpty()) {
            InfoSection(
                heading = stringResource(R.string.fenbefen_lifestyle),
                icon = painterResource(R.drawable.ic_section_lifestyle),
                data = lifestyle,
                fullWidth = enabled
            )
        }
    }
}
