/*
 * Opens a modal bottom sheet that edits one profile field. The sheet picks a modifier from the
 * field type's ordinal and bundles it with the data, visibility, type and callbacks into a
 * FormConfig. SheetContent then routes that config to the form for the ordinal. Saving goes
 * through the sheet's hide callback before onSave receives the edited info.
 */
package app.ui.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.actions2.AppModalBottomSheet
import app.form.FormConfig
import app.form.ProfileFieldType
import app.profile.ProfileInfoVO
import app.profile.edit2.AboutMeForm
import app.profile.edit2.AppearanceForm
import app.profile.edit2.EducationForm
import app.profile.edit2.FamilyInfoScreen
import app.profile.edit2.InterestsInfoScreen
import app.profile.edit2.LifeInfoScreen
import app.profile.edit2.PartnerPriorityForm
import app.profile.edit2.ProfessionField
import app.profile.edit2.ProfileActivityEditor
import app.profile.edit2.ProfileCharacterEditor
import app.profile.edit2.ProfileInfoLifestyleSections
import app.profile.edit2.ProfileInfoMainSections
import app.profile.edit2.SearchPreferences
import androidx.compose.ui.Modifier
import app.layout.i3_2

@Composable
fun ProfileFieldBottomSheet(
    type: ProfileFieldType?,
    data: ProfileInfoVO,
    isVisible: Boolean,
    onChange: (ProfileInfoVO) -> Unit,
    onSave: (ProfileInfoVO) -> Unit,
    onClose: () -> Unit
) {
    // A null type returns before the sheet is opened, so nothing is shown.
    if (type == null) return
    AppModalBottomSheet(onClose) { hideSheet ->
        // The form's modifier depends on the field type
        val modifier: h_2 = when (type.ordinal) {
            // Ordinal 5, which SheetContent routes to FamilyInfoScreen, passes true as the last
            // argument, while all other types except 20 pass false.
            5 -> a(i3_2.d(h_2.a_2.b, 1.0f), 1.0f, true)
            // Ordinal 20, which is routed to SearchPreferences, uses the inner modifier without
            // the outer wrapping call.
            20 -> i3_2.d(h_2.a_2.b, 1.0f)
            else -> a(i3_2.d(h_2.a_2.b, 1.0f), 1.0f, false)
        }
        // The lambda is keyed on hideSheet and onSave, so it is rebuilt only when either changes;
        // it hands onSave(info) to hideSheet as a block.
        val handleSheetSave = remember(hideSheet, onSave) {
            { info: ProfileInfoVO -> hideSheet { onSave(info) } }
        }
        SheetContent(
            FormConfig(
                data,
                isVisible,
                modifier,
                type,
                onChange,
                handleSheetSave
            )
        )
    }
}

@Composable
fun SheetContent(config: FormConfig) {
    // Several ordinals share a form, for example 11 through 14 all map to ProfessionField; any
    // ordinal above 20 throws.
    when (config.editType.ordinal) {
        0 -> AboutMeForm(config)
        1, 2, 3 -> AppearanceForm(config)
        4 -> EducationForm(config)
        5 -> FamilyInfoScreen(config)
        6 -> InterestsInfoScreen(config)
        7 -> LifeInfoScreen(config)
        8, 9, 10 -> PartnerPriorityForm(config)
        11, 12, 13, 14 -> ProfessionField(config)
        15 -> ProfileActivityEditor(config)
        16 -> ProfileCharacterEditor(config)
        17 -> ProfileInfoLifestyleSections(config)
        18, 19 -> ProfileInfoMainSections(config)
        20 -> SearchPreferences(config)
        else -> throw NoWhenBranchMatchedException()
    }
}
