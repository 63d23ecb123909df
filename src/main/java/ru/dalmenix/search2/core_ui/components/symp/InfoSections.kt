/*
 * Builds the profile details block as a vertical column of titled sections, each holding wrapped
 * chip items or plain text. Each section's data comes from ProfileData.ProfileInfo getters, which
 * take the current Resources and return display strings. The main section always renders. Every
 * later section renders its spacer, header and content only when its getter returns a non-empty
 * result, so absent data leaves no gap. Sections appear in the order they are called here.
 */
package ru.dalmenix.search2.core_ui.components.symp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.data.ProfileData

/**
 * Stateless apart from reading the composition's Context, so it recomposes whenever the passed
 * info or the local context changes.
 */
@Composable
fun InfoSections(
    info: ProfileData.ProfileInfo,
) {
    // Resources are read once and handed to every getter below, so all labels resolve against the
    // same context.
    val resources = LocalContext.current.resources

    // The 24dp bottom padding separates this block from whatever follows; items stack top-down and
    // are left-aligned.
    Column(
        modifier = Modifier.padding(bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Unlike every later section, this header is unconditional, so the main section shows even
        // when its optional items are all absent.
        SectionHeader(stringRes = R.string.fenbefen_main_tab, drawableRes = R.drawable.ic_section_main)

        Spacer(modifier = Modifier.height(12.dp))

        // FlowRow wraps chips onto new lines when they exceed the width, with 8dp gaps both
        // between chips and between wrapped lines.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // updateLookingForText always yields a chip, while the next three getters are nullable
            // and drop their chip on null, so this row holds one to four items.
            SectionItem(info.updateLookingForText(resources))
            info.getRelationship(resources)?.let { SectionItem(it) }
            info.getMaritalStatus(resources)?.let { SectionItem(it) }
            info.getChildren(resources)?.let { SectionItem(it) }
        }

        // Copying into a local lets the null check below narrow it to a non-null String for Text.
        val about = info.about
        // Both null and "" skip the section, including its leading 24dp spacer.
        if (!about.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(24.dp))
            SectionHeader(stringRes = R.string.fenbefen_about_me_section, drawableRes = R.drawable.ic_section_about_me)
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = about,
                color = MainTheme.colors.textPrimary,
                style = MainTheme.typography.text14
            )
        }

        // takeIf turns an empty list into null, so ?.let skips the whole section; for example, an
        // empty list renders nothing, while three goals render a header and three chips.
        info.getGoals(resources)
            .takeIf { it.isNotEmpty() }
            ?.let {
                Spacer(modifier = Modifier.height(24.dp))
                SectionHeader(stringRes = R.string.fenbefen_what_i_look_for_section, drawableRes = R.drawable.ic_section_looking_for)
                // This section uses a 16dp gap under its header, whereas the other sections use
                // 12dp.
                Spacer(modifier = Modifier.height(16.dp))
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The inner it shadows the outer list it and stands for a single string, so
                    // each entry becomes one chip.
                    it.forEach { SectionItem(it) }
                }
            }

        // The same empty-check pattern repeats for each following section, and the order of these
        // blocks sets the order on screen.
        info.getSocial(resources).takeIf { it.isNotEmpty() }?.let { social ->
            Spacer(modifier = Modifier.height(24.dp))
            SectionHeader(stringRes = R.string.fenbefen_social_status, drawableRes = R.drawable.ic_section_social)
            Spacer(modifier = Modifier.height(12.dp))
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                social.forEach { SectionItem(it) }
            }
        }

        // Character traits, life priorities, interests and partner qualities below are each
        // independent lists, so any subset may appear.
        info.getCharacterTraitList(resources).takeIf { it.isNotEmpty() }?.let { list ->
            Spacer(modifier = Modifier.height(24.dp))
            SectionHeader(stringRes = R.string.fenbefen_character_traits, drawableRes = R.drawable.ic_section_character)
            Spacer(modifier = Modifier.height(12.dp))
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                list.forEach { SectionItem(it) }
            }
        }

        info.getLifePriorityList(resources).takeIf { it.isNotEmpty() }?.let { list ->
            Spacer(modifier = Modifier.height(24.dp))
            SectionHeader(stringRes = R.string.fenbefen_life_priorities, drawableRes = R.drawable.ic_section_life_priorities)
            Spacer(modifier = Modifier.height(12.dp))
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                list.forEach { SectionItem(it) }
            }
        }

        info.getInterestsList(resources).takeIf { it.isNotEmpty() }?.let { list ->
            Spacer(modifier = Modifier.height(24.dp))
            SectionHeader(stringRes = R.string.fenbefen_interests, drawableRes = R.drawable.ic_section_interests)
            Spacer(modifier = Modifier.height(12.dp))
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                list.forEach { SectionItem(it) }
            }
        }

        info.getImportantList(resources).takeIf { it.isNotEmpty() }?.let { list ->
            Spacer(modifier = Modifier.height(24.dp))
            SectionHeader(stringRes = R.string.fenbefen_important_in_partner, drawableRes = R.drawable.ic_section_important)
            Spacer(modifier = Modifier.height(12.dp))
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                list.forEach { SectionItem(it) }
            }
        }

        // getType is treated as a list like the others, so its non-empty result renders one chip
        // per entry under the physical type header.
        info.getType(resources).takeIf { it.isNotEmpty() }?.let { list ->
            Spacer(modifier = Modifier.height(24.dp))
            SectionHeader(stringRes = R.string.fenbefen_physical_type, drawableRes = R.drawable.ic_section_type)
            Spacer(modifier = Modifier.height(12.dp))
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                list.forEach { SectionItem(it) }
            }
        }

        info.getLifestyle(resources).takeIf { it.isNotEmpty() }?.let { list ->
            Spacer(modifier = Modifier.height(24.dp))
            SectionHeader(stringRes = R.string.fenbefen_lifestyle, drawableRes = R.drawable.ic_section_lifestyle)
            Spacer(modifier = Modifier.height(12.dp))
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                list.forEach { SectionItem(it) }
            }
        }
    }
}

/**
 * Preview entry wrapped in MainTheme so the theme's colors and typography resolve in the IDE
 * renderer.
 */
@Composable
@Preview
private fun InfoSectionsPreview() {
    MainTheme {

    }
}
