/*
 * Renders a bottom sheet where the user picks one age group from a list of options and confirms it
 * with a save button. AgePickerSheet keeps the pending choice in remembered state and passes its
 * age group down to OptionsRow. OptionsRow lays the options out as wrapping optionItem chips and
 * reports taps back up. Taps only change that local state, and the choice is handed to onSave only
 * from the save button, inside the block given to the sheet's hide callback.
 */
package app.search.actions2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.ButtonVariant
import app.location.ui.StyledButton
import mint.dating.R
import ru.dalmenix.search2.data.enums.AgeGroup
import sheet.AppModalBottomSheet
import spacer.VerticalSpacer
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import jw.ServiceWriteMeAgeGroupOptionUi

/**
 * Draws one selectable chip whose colors all follow the selected flag, and gives it the
 * RadioButton role for accessibility services.
 */
@Composable
fun optionItem(
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // An Int argument means a corner radius in percent of the chip's size, and the same shape is
    // shared by clip, background and border so all three follow one outline.
    val shape = RoundedCornerShape(12)
    // When selected, background and border both use the accent color, so the border blends into
    // the fill.
    val backgroundColor = if (selected) {
        LocalAppColors.current.accent
    } else {
        LocalAppColors.current.chipBackground
    }
    val borderColor = if (selected) {
        LocalAppColors.current.accent
    } else {
        LocalAppColors.current.chipBorder
    }
    val textColor = if (selected) {
        LocalAppColors.current.onAccent
    } else {
        LocalAppColors.current.primaryText
    }
    // Clipping comes before clickable so the press ripple stays inside the rounded shape, and
    // padding comes last so the text inset lies within the clickable area.
    Box(
        modifier = Modifier
            .clip(shape)
            .background(backgroundColor, shape)
            .border(1.dp, borderColor, shape)
            .clickable(role = Role.RadioButton, onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = title,
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalAppTypography.current.label,
        )
    }
}

/**
 * FlowRow needs this opt-in because it is marked experimental.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OptionsRow(
    options: List<ServiceWriteMeAgeGroupOptionUi>,
    selectedAgeGroup: AgeGroup?,
    onSelect: (ServiceWriteMeAgeGroupOptionUi) -> Unit,
) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A chip is highlighted when its ageGroup equals the selected one, so several options
        // sharing an age group would all appear selected; the click lambda is remembered per
        // option and onSelect to keep a stable identity.
        options.forEach { option ->
            optionItem(
                title = option.title,
                onClick = remember(onSelect, option) { { onSelect(option) } },
                selected = option.ageGroup == selectedAgeGroup,
            )
        }
    }
}

@Composable
fun AgePickerSheet(
    title: String,
    options: List<ServiceWriteMeAgeGroupOptionUi>,
    selectedAgeGroup: AgeGroup,
    onDismiss: () -> Unit,
    onSave: (ServiceWriteMeAgeGroupOptionUi) -> Unit,
) {
    // Falls back to the first option when none matches the current age group
    val selectedState = remember(options, selectedAgeGroup) {
        // options must not be empty, since first() throws on an empty list; the state is rebuilt
        // whenever options or selectedAgeGroup change, discarding any unsaved tap.
        mutableStateOf<ServiceWriteMeAgeGroupOptionUi?>(
            options.firstOrNull { it.ageGroup == selectedAgeGroup } ?: options.first()
        )
    }

    AppModalBottomSheet(onDismiss) { hideSheet ->
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = LocalAppColors.current.primaryText,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.title,
            )
            VerticalSpacer(22)
            // Highlighting follows the local state, not the selectedAgeGroup parameter, so a tap
            // shows at once without a round trip through the caller.
            OptionsRow(
                options = options,
                selectedAgeGroup = selectedState.value?.ageGroup,
                onSelect = remember(selectedState) { { selectedState.value = it } },
            )
            VerticalSpacer(24)
            // The button is always enabled and never loading.
            StyledButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.edit_profile_save_info),
                size = ButtonSize.XL,
                variant = ButtonVariant.BRAND,
                enabled = true,
                loading = false,
                onClick = remember(selectedState, hideSheet, onSave) {
                    {
                        hideSheet {
                            // let skips onSave while the state holds null.
                            selectedState.value?.let(onSave)
                        }
                    }
                },
            )
        }
    }
}
