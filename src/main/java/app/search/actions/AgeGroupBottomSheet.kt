/*
 * Shows a modal bottom sheet where the user picks one age group from a wrapping row of
 * single-choice chips and confirms it with a save button. AgeGroupSheet keeps the pending choice
 * in remembered state. AgeGroupChips draws one AgeGroupChip per option and highlights the one
 * whose ageGroup equals that choice. A chip tap only replaces the pending choice. The chosen
 * option reaches onSave only through the save button's hideSheet block, and onDismiss never
 * receives it.
 */
package app.search.actions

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
import app.actions2.TaborModalBottomSheet
import app.fenbefen.model.AgeGroupOptionUi
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.ui.compose.VerticalSpacer
import mint.dating.R
import ru.dalmenix.search2.data.enums.AgeGroup

/**
 * Here enabled means selected: a selected chip uses shapeSmall for both fill and border, so the
 * outline merges with the fill, while an unselected chip shows a shapeMedium fill with a
 * borderNeutral outline.
 */
@Composable
private fun AgeGroupChip(
    title: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val background = if (enabled) LocalAppColors.current.shapeSmall else LocalAppColors.current.shapeMedium
    val borderColor = if (enabled) LocalAppColors.current.shapeSmall else LocalAppColors.current.borderNeutral
    val shape = RoundedCornerShape(12.dp)
    val contentColor = if (enabled) LocalAppColors.current.shapeLarge else LocalAppColors.current.neutralDarkest

    // Clipping before background makes the fill follow the rounded corners. Padding comes last, so
    // the whole padded area is tappable, and the RadioButton role marks the chip as a
    // single-choice item.
    Box(
        modifier = Modifier
            .clip(shape)
            .background(background)
            .border(1.dp, borderColor, shape)
            .clickable(
                role = Role.RadioButton,
                onClick = onClick,
            )
            .padding(horizontal = 8.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        // A single line with ellipsis stops a long title from making this chip taller than the
        // others.
        Text(
            title,
            color = contentColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalAppTypography.current.text14,
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun AgeGroupChips(
    options: List<AgeGroupOptionUi>,
    selectedAgeGroup: AgeGroup?,
    onSelect: (AgeGroupOptionUi) -> Unit,
) {
    // The 8dp spacing applies between chips on a line and between wrapped lines.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Options are matched by ageGroup, so if two options carry the same ageGroup, both are
        // highlighted. A null selectedAgeGroup highlights none.
        options.forEach { option ->
            AgeGroupChip(
                title = option.title,
                enabled = option.ageGroup == selectedAgeGroup,
                onClick = { onSelect(option) },
            )
        }
    }
}

@Composable
fun AgeGroupSheet(
    title: String,
    options: List<AgeGroupOptionUi>,
    selectedAgeGroup: AgeGroup,
    onDismiss: () -> Unit,
    onSave: (AgeGroupOptionUi) -> Unit,
) {
    // Falls back to the first option when none matches the selected age group
    val selectedState = remember(options, selectedAgeGroup) {
        // The remember keys reset the pending pick whenever the caller passes a new options list
        // or selectedAgeGroup, which drops any unsaved tap. An empty options list gives null here.
        mutableStateOf(options.firstOrNull { it.ageGroup == selectedAgeGroup } ?: options.firstOrNull())
    }

    TaborModalBottomSheet(
        onDismiss = onDismiss,
    ) { hideSheet ->
        Column(modifier = Modifier.fillMaxWidth(1f)) {
            Text(
                title,
                modifier = Modifier.fillMaxWidth(1f),
                color = LocalAppColors.current.neutralDarkest,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.h5,
            )
            // The spacer values are passed as plain integers to VerticalSpacer.
            VerticalSpacer(22)
            AgeGroupChips(
                options = options,
                selectedAgeGroup = selectedState.value?.ageGroup,
                onSelect = {
                    selectedState.value = it
                },
            )
            VerticalSpacer(24)
            // The button is always enabled and never shows loading, so saving is possible even
            // when no option is pending.
            StyledButton(
                text = stringResource(R.string.edit_profile_save_info),
                size = ButtonSize.XL,
                variant = ButtonVariant.BRAND,
                modifier = Modifier.fillMaxWidth(1f),
                enabled = true,
                loading = false,
                onClick = {
                    hideSheet {
                        // The let skips onSave when nothing is pending, which happens only when
                        // options is empty.
                        selectedState.value?.let(onSave)
                    }
                },
            )
        }
    }
}
