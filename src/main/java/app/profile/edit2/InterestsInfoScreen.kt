/*
 * Renders the interests part of the profile editor as one chip group whose labels come from a
 * string array parsed into id/name pairs. The selection is held as indexes into that pair list.
 * Chip taps, the clear action and saving all go through buildInterestsState, which maps the
 * indexes back through the same pair list into config.data.
 */
package app.profile.edit2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import idpairs.selectedIndexesOf
import idpairs.toIdNamePairs
import idpairs.toInterestsValue
import idpairs.toNames
import mint.dating.R
import app.form.FormConfig
import app.profile.ProfileInfoVO
import app.ui.composables.ChipsConfig
import profileui.ChipsRow
import app.ui.composables.InfoText
import app.ui.composables.ItemHeader
import profileui.SaveInfoBanner

/**
 * Interests section of the profile editor: a single chip group built from
 * the interests string array plus the save banner. Every selection is
 * reported through [FormConfig.onChange] right away.
 */
@Composable
fun InterestsSection(config: FormConfig) {
    val profile = config.data
    InfoText(title = stringResource(R.string.edit_profile_info_interests))

    // Unkeyed and false at first, so the banner stays hidden until a tap or a clear in this
    // composition.
    val isValid = remember { mutableStateOf(false) }
    val resources = LocalResources.current
    // The array is parsed once per Resources object, and a new Resources value parses it again.
    // The same pair list seeds the indexes and converts them back, so both directions agree on
    // which interest each index means.
    val interests = remember(resources) {
        resources.getStringArray(R.array.profile_info_interests).toIdNamePairs(true)
    }
    // Keyed on both the pair list and the profile. A new profile or a re-parsed list re-derives
    // the selected indexes from profile.interests and drops unsaved taps.
    val interestsState = remember(interests, profile) {
        mutableStateOf(interests.selectedIndexesOf(profile.interests))
    }

    Box(modifier = config.modifier, contentAlignment = Alignment.TopStart) {
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ItemHeader(
                config = ChipsConfig(
                    hint = stringResource(R.string.edit_profile_info_select_any),
                    values = interests.toNames(),
                    selectedIndexes = interestsState.value,
                    onSelect = {
                        interestsState.value = it
                        isValid.value = true
                        config.onChange(buildInterestsState(config, interests, interestsState))
                    }
                )
            )
        }

        ChipsRow(scrollState = scrollState, horizontalArrangement = Arrangement.Center)
    }

    SaveInfoBanner(
        visible = isValid.value && config.canSave,
        onClearClick = {
            interestsState.value = emptyList()
            isValid.value = true
            config.onChange(buildInterestsState(config, interests, interestsState))
        },
        onSaveClick = {
            config.onSave(buildInterestsState(config, interests, interestsState))
        }
    )
}

/**
 * Copies config.data with only interests replaced. The value is built by toInterestsValue from the
 * pair list and the current indexes.
 */
fun buildInterestsState(
    config: FormConfig,
    interests: List<Pair<Int, String>>,
    interestsState: MutableState<List<Int>>
): ProfileInfoVO = config.data.copy(interests = interests.toInterestsValue(interestsState.value))
