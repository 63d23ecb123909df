/*
 * Edits the appearance part of a profile: two numeric fields and three chip groups. All five share
 * one validation path in checkValid, which reads the live field text and selections and, when both
 * numbers pass their range checks, sends a rebuilt ProfileInfoVO through config.onChange.
 * copyWithValidation builds that object from config.data and is also used for the save action.
 * HeightInput and WeightInput watch their own TextFieldState and call back into checkValid on each
 * distinct user edit.
 */
package app.profile.edit2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.channels.toStoredIds
import app.theme.isCompactScreen
import app.actions.toIntList
import j2.toIntOrZero
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import app.ui.composables.ChipsConfig
import app.ui.composables.ChipsList
import app.ui.composables.InfoText
import app.ui.composables.SaveInfoBanner
import app.ui.composables.ScrollIndicator
import mint.dating.R
import app.ui.textfield.TextInput2
import app.form.FormConfig
import app.profile.ProfileInfoVO

@Composable
fun AppearanceForm(config: FormConfig) {
    val data = config.data
    InfoText(stringResource(R.string.fenbefen_physical_type))
    // These flags are keyed on data, so they reset to true when a new profile arrives. validAll is
    // not keyed and starts false, so the save banner stays disabled until a checkValid pass finds
    // both numbers in range.
    val validHeight = remember(data) { mutableStateOf(true) }
    val validWeight = remember(data) { mutableStateOf(true) }
    val validAll = remember { mutableStateOf(false) }
    // A stored value of 0 or below starts as empty text, so the field shows its hint instead of
    // "0".
    val heightField = rememberTextFieldState(if (data.height > 0) data.height.toString() else "")
    val weightField = rememberTextFieldState(if (data.weight > 0) data.weight.toString() else "")
    // Selections are keyed on data, so a new profile object replaces whatever chips the user had
    // picked.
    val bodySel = remember(data) { mutableStateOf(toIntList(data.body.orEmpty())) }
    val eyesSel = remember(data) { mutableStateOf(toIntList(data.eyes.orEmpty())) }
    val appSel = remember(data) { mutableStateOf(toIntList(data.appearance.orEmpty())) }
    Box(config.modifier, Alignment.TopStart) {
        val scrollState = rememberScrollState()
        Column(Modifier.fillMaxWidth().verticalScroll(scrollState), Arrangement.Top, Alignment.Start) {
            // On compact screens the two number fields stack vertically. Otherwise they sit side
            // by side with equal weight.
            if (isCompactScreen()) {
                Column(Modifier.fillMaxWidth().padding(bottom = 12.dp), Arrangement.spacedBy(6.dp), Alignment.Start) {
                    HeightInput(heightField, validHeight.value) { checkValid(heightField, weightField, config, validHeight, validWeight, validAll, bodySel, eyesSel, appSel) }
                    WeightInput(weightField, validWeight.value) { checkValid(heightField, weightField, config, validHeight, validWeight, validAll, bodySel, eyesSel, appSel) }
                }
            } else {
                Row(Modifier.fillMaxWidth().padding(bottom = 12.dp), Arrangement.spacedBy(8.dp), Alignment.Top) {
                    Box(Modifier.weight(1f)) {
                        HeightInput(heightField, validHeight.value) { checkValid(heightField, weightField, config, validHeight, validWeight, validAll, bodySel, eyesSel, appSel) }
                    }
                    Box(Modifier.weight(1f)) {
                        WeightInput(weightField, validWeight.value) { checkValid(heightField, weightField, config, validHeight, validWeight, validAll, bodySel, eyesSel, appSel) }
                    }
                }
            }
            val focusManager = LocalFocusManager.current
            // Each chip callback first clears focus to take it off the number fields. It then
            // stores the new selection and revalidates, so chip changes reach onChange only while
            // both numbers are valid.
            val bodyConfig = ChipsConfig(ArrayList(stringArrayResource(R.array.profile_info_body).toList()), bodySel.value, stringResource(R.string.edit_profile_info_body_hint)) {
                focusManager.clearFocus()
                bodySel.value = it
                checkValid(heightField, weightField, config, validHeight, validWeight, validAll, bodySel, eyesSel, appSel)
            }
            val eyesConfig = ChipsConfig(ArrayList(stringArrayResource(R.array.profile_info_eyes).toList()), eyesSel.value, stringResource(R.string.edit_profile_info_eyes_hint)) {
                focusManager.clearFocus()
                eyesSel.value = it
                checkValid(heightField, weightField, config, validHeight, validWeight, validAll, bodySel, eyesSel, appSel)
            }
            val appConfig = ChipsConfig(ArrayList(stringArrayResource(R.array.profile_info_appearance).toList()), appSel.value, stringResource(R.string.edit_profile_info_appearance_hint)) {
                focusManager.clearFocus()
                appSel.value = it
                checkValid(heightField, weightField, config, validHeight, validWeight, validAll, bodySel, eyesSel, appSel)
            }
            // Index of the chips group that matches the field being edited
            val selectedGroup = when (config.editType.ordinal) { 9 -> 1; 10 -> 2; else -> 0 }
            ChipsList(listOf(bodyConfig, eyesConfig, appConfig), selectedGroup)
        }
        // matchParentSize lets the indicator overlay the scrolling column inside the same Box
        // without changing its size.
        ScrollIndicator(scrollState, Modifier.matchParentSize())
    }
    // Saving needs both local validity and the caller's own permission flag.
    val canSave = validAll.value && config.canSave
    SaveInfoBanner(canSave) {
        // onSave gets a fresh copy built from the current text and selections, not the object last
        // sent through onChange.
        config.onSave(copyWithValidation(config, heightField, weightField, bodySel, eyesSel, appSel))
    }
}
/**
 * Worked example: height "109" fails and "110" passes, and weight "181" fails. A result of 0 is
 * accepted for either field. onChange fires only when both pass, so while one number is out of
 * range no change event is sent and the caller keeps the last valid copy.
 */
fun checkValid(
    heightField: TextFieldState,
    weightField: TextFieldState,
    config: FormConfig,
    validHeight: MutableState<Boolean>,
    validWeight: MutableState<Boolean>,
    validAll: MutableState<Boolean>,
    bodySel: MutableState<List<Int>>,
    eyesSel: MutableState<List<Int>>,
    appSel: MutableState<List<Int>>
) {
    // An empty field (0) is allowed, otherwise the value must be within the accepted range
    val h = toIntOrZero(heightField.text.toString())
    validHeight.value = h == 0 || h in 110..215
    val w = toIntOrZero(weightField.text.toString())
    validWeight.value = w == 0 || w in 35..180
    validAll.value = validHeight.value && validWeight.value
    if (validAll.value) {
        config.onChange.invoke(copyWithValidation(config, heightField, weightField, bodySel, eyesSel, appSel))
    }
}
/**
 * Performs no range check itself. It only converts the field text and chip selections and
 * overwrites these five properties on a copy of config.data, leaving every other property as
 * stored. Callers gate it: checkValid by validity, and the save banner by canSave.
 */
fun copyWithValidation(
    config: FormConfig,
    heightField: TextFieldState,
    weightField: TextFieldState,
    bodySel: MutableState<List<Int>>,
    eyesSel: MutableState<List<Int>>,
    appSel: MutableState<List<Int>>
): ProfileInfoVO {
    return config.data.copy(
        body = toStoredIds(bodySel.value),
        height = toIntOrZero(heightField.text.toString()),
        weight = toIntOrZero(weightField.text.toString()),
        eyes = toStoredIds(eyesSel.value),
        appearance = toStoredIds(appSel.value)
    )
}
/**
 * Renders the height field with a numeric keyboard. Next moves focus on to the weight field. The
 * error text is empty while the value is valid, and the error flag passed is the inverse of
 * isValid.
 */
@Composable
fun HeightInput(field: TextFieldState, isValid: Boolean, onChange: () -> Unit) {
    val mod = Modifier.fillMaxWidth()
    val hint = stringResource(R.string.edit_profile_info_height_hint)
    val label = stringResource(R.string.edit_profile_info_height_label)
    val error = if (isValid) "" else stringResource(R.string.edit_profile_info_height_error)
    TextInput2(
        field, mod, false, hint, hint, null, null, error, label, !isValid, null,
        KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next), null, 3
    )
    // Keyed on the TextFieldState instance, so the collector survives recomposition and restarts
    // only if a different state object is passed. distinctUntilChanged stops identical text from
    // triggering onChange twice.
    LaunchedEffect(field) {
        // Skip the initial value, react only to user edits
        snapshotFlow { field.text.toString() }
            .drop(1)
            .distinctUntilChanged()
            .collectLatest {
                onChange.invoke()
            }
    }
}
@Composable
fun WeightInput(field: TextFieldState, isValid: Boolean, onChange: () -> Unit) {
    val mod = Modifier.fillMaxWidth()
    val hint = stringResource(R.string.edit_profile_info_weight_hint)
    val label = stringResource(R.string.edit_profile_info_weight_label)
    val error = if (isValid) "" else stringResource(R.string.edit_profile_info_weight_error)
    // Uses the Done IME action because weight is the last text field in the form.
    TextInput2(
        field, mod, false, hint, hint, null, null, error, label, !isValid, null,
        KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done), null, 3
    )
    // Mirrors the height watcher: each distinct edited weight text runs onChange, which here is
    // checkValid.
    LaunchedEffect(field) {
        // Skip the initial value, react only to user edits
        snapshotFlow { field.text.toString() }
            .drop(1)
            .distinctUntilChanged()
            .collectLatest {
                onChange.invoke()
            }
    }
}
