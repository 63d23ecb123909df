/*
 * Composes an editor for the smoking and alcohol fields as two select listings grouped as tabs,
 * under a title and beside a vertical scrollbar. Each listing keeps its chosen indices in its own
 * state seeded from the profile. Any change writes that state, raises the mayBeSaved flag and
 * passes a profile copy built by the three-argument buildState to config.onSave. The action button
 * saves the same copy again.
 */
package app.profile.edit2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import app.util.q1_2
import app.util.w1_2
import app.actions.x3_2
import editwidgets.ActionButton
import editwidgets.SelectListing
import editwidgets.SelectListingGroup
import editwidgets.VerticalScrollbar
import editwidgets.title
import fasttoggle.toFastToggle
import app.layout.i3_2
import app.layout.t_2
import mint.dating.R
import profilesections.ProfileSection
import profilesections.SectionParams
import collections.m_2

/**
 * Редактирование раздела с образом жизни в информации о профиле.
 * Курение и алкоголь.
 */
@Composable
fun ProfileInfoLifestyleSections(config: SectionParams) {
    val profile = config.profile

    title(stringResource(R.string.fenbefen_lifestyle))

    // Not keyed, so the flag stays set across recompositions even when the profile changes; it
    // only starts false on first composition.
    val mayBeSaved = remember { mutableStateOf(false) }
    // Keyed by profile: when config.profile becomes unequal to the previous one, this list is
    // rebuilt from the new profile's smoking value and unsaved picks are dropped.
    val tobaccoList = remember(profile) { mutableStateOf<List<Int>>(x3_2.b(w1_2.g(profile.smoking))) }
    val alcoholList = remember(profile) { mutableStateOf<List<Int>>(x3_2.b(w1_2.g(profile.alcohol))) }

    Box(modifier = config.modifier) {
        val scrollState = rememberScrollState()
        Column(modifier = i3_2.d(Modifier, 1f).verticalScroll(scrollState)) {
            val smokingHintText = stringResource(R.string.edit_profile_info_smoking_hint)
            val tobaccoItems = SelectListing(
                q1_2.c(m_2.V(stringArrayResource(R.array.profile_info_smoking))),
                tobaccoList.value,
                smokingHintText
            ) { selected ->
                tobaccoList.value = selected
                // The flag was just set, so the check passes and onSave receives a copy with both
                // current lists on every selection.
                mayBeSaved.value = true
                if (mayBeSaved.value)
                    config.onSave(
                        buildState(tobaccoList, alcoholList, config)
                    )
            }

            val alcoholHintText = stringResource(R.string.edit_profile_info_alcohol_hint)
            val alcoholItems = SelectListing(
                q1_2.c(m_2.V(stringArrayResource(R.array.profile_info_alcohol))),
                alcoholList.value,
                alcoholHintText
            ) { selected ->
                alcoholList.value = selected
                mayBeSaved.value = true
                if (mayBeSaved.value)
                    config.onSave(
                        buildState(tobaccoList, alcoholList, config)
                    )
            }

            // Index 1 opens on the alcohol listing, the second entry in the list; every other
            // section starts on smoking.
            SelectListingGroup(
                listOf(tobaccoItems, alcoholItems),
                if (config.section == ProfileSection.LifestyleAlcohol) 1 else 0
            )
        }

        VerticalScrollbar(scrollState, t_2.a.f())
    }

    // Visible only after a change in this composition and while config.isSaveAvailable is true.
    ActionButton(
        isVisible = mayBeSaved.value && config.isSaveAvailable,
        onSuccess = {
            config.onSave(buildState(tobaccoList, alcoholList, config))
        }
    )
}

/** Составление состояния для сохранения */
fun buildState(
    tobaccoState: MutableState<List<Int>>,
    alcoholState: MutableState<List<Int>>,
    config: SectionParams
) = config.profile.copy(
    smoking = tobaccoState.value.toFastToggle(),
    alcohol = alcoholState.value.toFastToggle(),
)
