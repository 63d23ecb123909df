/*
 * Renders the about-me editing step. Every edit goes through TextLengthWatcher, which updates
 * local state and the form. The save banner appears only after validated text exists and the form
 * allows saving, and saving copies the profile data with the current text.
 */
package app.profile.edit2

import app.form.FormConfig
import app.profile.ProfileInfoVO
import app.ui.composables.InfoText
import app.ui.composables.SaveInfoBanner
import app.ui.composables.aboutEditor
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import mint.dating.R

@Composable
fun AboutMeForm(state: FormConfig) {

    InfoText(text = stringResource(R.string.fenbefen_about_me_section))

    val initialValue = state.data
    val about = remember { mutableStateOf(initialValue.about) }
    // Starts true if the stored text already has more than 255 characters, so the editor shows an
    // error before any edit.
    val tooLong = remember { mutableStateOf(about.value.length > 255) }
    // Stays false until the first edit, so unchanged text never shows the save banner.
    val isValid = remember { mutableStateOf(false) }
    val controller = remember { FocusRequester() }
    aboutEditor(
        value = initialValue.about,
        hint = stringResource(R.string.edit_profile_info_about_placeholder),
        isError = tooLong.value,
        modifier = state.modifier,
        focusRequester = controller,
        onValueChange = remember(state) { TextLengthWatcher(about, tooLong, isValid, state) }
    )
    Spacer(modifier = Modifier.height(6.dp))
    // Runs once on first composition and moves focus into the editor.
    LaunchedEffect(Unit) { controller.requestFocus() }


    val canSave = isValid.value && state.canSave
    SaveInfoBanner(canSave, onSaveClick = { state.onSave(withAboutMe(state, about)) })
}

fun withAboutMe(formScope: FormConfig, text: MutableState<String>): ProfileInfoVO = formScope.data.copy(about = text.value)
