/*
 * Shows a Compose dialog with two checkboxes, one to ignore a user and one to file a complaint,
 * and returns the choices to whoever opened it. The two flags and isValid are Compose state, so
 * changing them redraws DrawDialog. Each checkbox callback stores its flag and then calls
 * checkForm, which enables the accept button only while at least one box is checked. Accepting
 * packs both flags and the dialog's own arguments into a Bundle, hands it to setResult and then
 * dismisses; cancel or close only dismisses.
 */
package ru.dalmenix.search2.dialogs

import android.content.res.Configuration
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.DialogFilledButton
import ru.dalmenix.search2.core_ui.components.DialogLinkButton
import ru.dalmenix.search2.core_ui.components.SimpleDialogSurface
import ru.dalmenix.search2.core_ui.components.selects.CheckboxLabel
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.setResult

class IgnoreComplaintUserDialogFragment : ComposeTransparentDialogFragmentBridge() {

    /**
     * Backed by mutableStateOf, so composables reading these flags recompose when a checkbox
     * callback changes them.
     */
    var isIgnore by mutableStateOf(false)
    var isComplaint by mutableStateOf(false)
    /**
     * Starts false, so the accept button is disabled until a box is checked; only checkForm can
     * change it.
     */
    var isValid by mutableStateOf(false)
        private set

    @Preview(
        name = "Light",
        uiMode = Configuration.UI_MODE_NIGHT_NO,
        showBackground = true,
        showSystemUi = false,
        backgroundColor = 0x999999
    )
    @Composable
    override fun DrawDialog() {
        MainTheme {
            val info =
                DialogVO(
                    title = stringResource(R.string.ignore_complaint_dialog_title),
                    closeAction = ::dismiss
                )

            SimpleDialogSurface(data = DialogDataVO.InfoDialogVO(dialogData = info)) {
                Spacer(modifier = Modifier.height(12.dp))
                // The username comes from the fragment arguments; if there are no arguments or no
                // USERNAME_EXTRA key, an empty string is inserted. The callback must store the
                // flag before calling checkForm, because checkForm reads both flags.
                OptionBox(
                    checkBoxValue = isIgnore,
                    checkBoxText = stringResource(id = R.string.ignore_complaint_dialog_ignore_checkbox),
                    description = stringResource(
                        id = R.string.ignore_complaint_dialog_ignore_text,
                        arguments?.getString(USERNAME_EXTRA).orEmpty()
                    ),
                    onCheckBoxClick = { value ->
                        isIgnore = value
                        checkForm()
                    }
                )
                Spacer(modifier = Modifier.height(4.dp))
                OptionBox(
                    checkBoxValue = isComplaint,
                    checkBoxText = stringResource(id = R.string.ignore_complaint_dialog_complaint_checkbox),
                    description = stringResource(id = R.string.ignore_complaint_dialog_complaint_description),
                    onCheckBoxClick = { value ->
                        isComplaint = value
                        checkForm()
                    }
                )

                Spacer(modifier = Modifier.height(22.dp))
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Enabled state follows isValid, so a result with both flags false cannot be
                    // sent from this button.
                    DialogFilledButton(
                        text = stringResource(id = R.string.ignore_complaint_dialog_accept),
                        enabled = isValid,
                        onClick = ::setResultOk
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    DialogLinkButton(
                        text = stringResource(id = R.string.ignore_complaint_dialog_cancel),
                        onClick = ::dismiss
                    )
                }
            }
        }
    }

    @Composable
    fun OptionBox(
        checkBoxValue: Boolean,
        checkBoxText: String,
        description: String,
        onCheckBoxClick: (Boolean) -> Unit
    ) {
        // Box places both children at TopStart, so they overlap unless offset or padded.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The negative x offset moves the checkbox row 16dp to the left of the Box's start
            // edge.
            CheckboxLabel(
                modifier = Modifier.offset(x = (-16).dp),
                checked = checkBoxValue,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    letterSpacing = 0.25.sp,
                    lineHeight = 18.sp
                ),
                iconSpacing = 10.dp,
                text = checkBoxText,
                onCheckedChange = onCheckBoxClick
            )
            // The 36dp top padding pushes the description below the checkbox label instead of on
            // top of it, and the 26dp start padding indents it.
            Text(
                modifier = Modifier
                    .padding(
                        start = 26.dp,
                        top = 36.dp
                    ),
                text = description,
                color = MainTheme.colors.secondaryText,
                style = MaterialTheme.typography.body2
            )
        }
    }

    fun checkForm() {
        // For example, ignore checked and complaint unchecked gives true, while both unchecked
        // gives false.
        isValid = isIgnore || isComplaint
    }

    fun setResultOk() {
        val result = Bundle()
        result.putBoolean(IGNORE_FLAG_EXTRA, isIgnore)
        result.putBoolean(COMPLAINT_FLAG_EXTRA, isComplaint)
        // Arguments are nested under IN_ARGUMENTS_EXTRA only when present, so the receiver can
        // read the same input back, such as USERNAME_EXTRA.
        arguments?.let { args ->
            result.putBundle(IN_ARGUMENTS_EXTRA, args)
        }
        // The result is handed over before dismiss, so it is not lost when the dialog closes.
        setResult(result)
        dismiss()
    }

    companion object {
        /**
         * These keys are shared with the caller: it puts USERNAME_EXTRA into the arguments and
         * reads the flags and IN_ARGUMENTS_EXTRA from the result Bundle.
         */
        const val IGNORE_FLAG_EXTRA = "IGNORE_FLAG_EXTRA"
        const val COMPLAINT_FLAG_EXTRA = "COMPLAINT_FLAG_EXTRA"
        const val USERNAME_EXTRA = "USERNAME_EXTRA"
        const val IN_ARGUMENTS_EXTRA = "IN_ARGUMENTS_EXTRA"
    }
}
