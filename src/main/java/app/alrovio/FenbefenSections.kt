/*
 * Draws the looking-for, main and important profile sections in a 4dp-spaced column, with the
 * layout switching on enabled. With enabled true, the whole lookingFor list becomes one full-width
 * InfoSection headed by its first item's title. With enabled false, it splits into a bare heading
 * built from item 0 and an optional goals section from item 1. The main and important sections are
 * always drawn when enabled, and otherwise only when allTextsEmpty returns false for their data.
 */
package app.alrovio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.profile.FenbefenSectionsData
import app.profile.photocard.InfoSection
import app.text.allTextsEmpty
import mint.dating.R

@Composable
fun FenbefenSectionsData.renderSections(enabled: Boolean) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        if (enabled) {
            // An empty list, or a first item with a null title, falls back to the default section
            // string.
            val heading = lookingFor.firstOrNull()?.title ?: stringResource(R.string.fenbefen_what_i_look_for_section)
            InfoSection(
                heading = heading,
                icon = painterResource(R.drawable.ic_section_looking_for),
                // The first item's title is already shown as the heading
                data = lookingFor.mapIndexed { i, item -> if (i == 0) item.copy(title = null) else item },
                fullWidth = true
            )
        } else if (lookingFor.isNotEmpty()) {
            // Read-only mode shows the first item as a bare heading of title plus value. For
            // example, "Friendship" and "long-term" give "Friendship long-term". A null title
            // falls back to the default string.
            with(lookingFor.getOrNull(0)) {
                if (this != null) InfoSection(
                    heading = (title ?: stringResource(R.string.fenbefen_what_i_look_for_section)) + if (value == null) "" else " $value",
                    icon = painterResource(R.drawable.ic_section_looking_for),
                    data = emptyList(),
                    fullWidth = false
                )
            }
            // Only the second item is used here, and only if its value is non-null. Its title, or
            // the goals string when the title is null, becomes the heading. Items after index 1
            // are not shown in this mode.
            lookingFor.getOrNull(1)?.takeIf { it.value != null }?.let { item ->
                InfoSection(
                    heading = item.title ?: stringResource(R.string.user_profile_character_block_goals),
                    icon = painterResource(R.drawable.ic_section_purpose),
                    data = listOf(item),
                    fullWidth = false
                )
            }
        }
        // This check runs in both modes, so these sections follow the looking-for blocks whichever
        // branch was taken above.
        if (enabled || !main.allTextsEmpty()) {
            InfoSection(
                heading = stringResource(R.string.fenbefen_main_tab),
                icon = painterResource(R.drawable.ic_section_main),
                data = main,
                fullWidth = enabled
            )
        }

        if (enabled || !important.allTextsEmpty()) {
            InfoSection(
                heading = stringResource(R.string.edit_profile_looking_important),
                icon = painterResource(R.drawable.ic_section_important),
                data = important,
                fullWidth = enabled
            )
        }
    }
}
