/*
 * Shows a Compose dialog with one text field whose title, button label and keyboard type depend on
 * a Type stored in the fragment arguments. newInstance packs the type, the starting text and an
 * optional caller bundle into those arguments, and DrawDialog reads them lazily. The confirm
 * action checks email format for EMAIL_CONFIRM, returns the text and the caller bundle through
 * setResult when a result is expected, and then dismisses. getResultText and getResultArguments
 * read the same keys back from the result bundle.
 */
package ru.dalmenix.search2.activities.input_dialog

import android.os.Bundle
import android.util.Patterns
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.core.os.bundleOf
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.SimpleDialogSurface
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.dialogs.ComposeTransparentDialogFragmentBridge
import ru.dalmenix.search2.isWithResult
import ru.dalmenix.search2.setResult

/**
 * Универсальный диалог ввода текста
 */
class InputDialog : ComposeTransparentDialogFragmentBridge() {
    enum class Type {
        TITLE, STATUS, ALBUM_PASSWORD, EMAIL_CONFIRM,
    }

    /**
     * The safe cast gives null when the key is missing or holds another value, and DrawDialog then
     * draws nothing inside the theme.
     */
    private val dialogType: Type? by lazy { requireArguments().getSerializable(ARG_TYPE) as? Type }
    /**
     * Falls back to an empty string when no starting text was passed.
     */
    private val inputExtra: String by lazy { requireArguments().getString(INPUT_EXTRA, "") }

    @Composable
    override fun DrawDialog() {
        MainTheme {
            val dialogType = dialogType ?: return@MainTheme
            // rememberSaveable keeps the edited text across configuration changes, so inputExtra
            // only seeds the field the first time.
            val input = rememberSaveable { mutableStateOf(this.inputExtra) }
            val title = stringResource(
                id = when (dialogType) {
                    Type.TITLE -> R.string.details_fragment_input_new_title
                    Type.ALBUM_PASSWORD -> R.string.photo_album_list_input_password
                    Type.STATUS -> R.string.profile_main_activity_input_status
                    Type.EMAIL_CONFIRM -> R.string.settings_email_enter_email_dialog_title
                }
            )
            // Only TITLE reaches the else branch and gets the accept label; the other three types
            // share the confirmation label.
            val okButton = stringResource(
                id = when (dialogType) {
                    Type.ALBUM_PASSWORD, Type.STATUS,
                    Type.EMAIL_CONFIRM -> R.string.settings_email_notifications_confirmation_button
                    else -> R.string.albums_main_activity_password_accept
                }
            )
            // The same doneAction serves the dialog button and the keyboard Done action, so both
            // follow one validation and result path.
            val infoDialogVO = DialogVO(
                title = title,
                closeAction = ::dismiss,
                doneLabel = okButton,
                doneAction = {
                    if (dialogType == Type.EMAIL_CONFIRM &&
                        !Patterns.EMAIL_ADDRESS.matcher(input.value).matches()
                    ) {
                        // With an invalid email the dialog stays open and keeps the typed text,
                        // showing only a short toast.
                        Toast.makeText(
                            context,
                            R.string.settings_email_change_infalid_format,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // Without an expected result the text is not sent anywhere, but the dialog
                        // is still dismissed.
                        if (isWithResult()) {
                            val bundle =
                                bundleOf(INPUT_EXTRA to input.value).apply {
                                    // Echoes the bundle given to newInstance into the result
                                    // unchanged; if none was given, getBundle yields null and the
                                    // result carries null under that key.
                                    putBundle(
                                        ARGUMENTS_EXTRA,
                                        requireArguments().getBundle(ARGUMENTS_EXTRA)
                                    )
                                }
                            setResult(bundle)
                        }
                        dismiss()
                    }
                }
            )

            SimpleDialogSurface(
                data = DialogDataVO.InfoDialogVO(infoDialogVO),
            ) {
                val focusRequester = remember { FocusRequester() }
                val keyboardController = LocalSoftwareKeyboardController.current
                // The keyboard Done action reuses doneAction, so it passes the same email
                // check as the button.
                OutlinedTextField(
                    value = input.value,
                    onValueChange = { input.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = when (dialogType) {
                            // Email and password entry get their matching keyboards, while TITLE
                            // and STATUS use plain text.
                            Type.EMAIL_CONFIRM -> KeyboardType.Email
                            Type.ALBUM_PASSWORD -> KeyboardType.Password
                            else -> KeyboardType.Text
                        }
                    ),
                    keyboardActions = KeyboardActions(onDone = { infoDialogVO.doneAction?.invoke() }),
                )
                // Фокус на поле ввода и показ клавиатуры при появлении диалога
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                    // The controller can be null, and then only focus is requested.
                    keyboardController?.show()
                }
            }
        }
    }

    companion object {
        const val ARG_TYPE = "ARG_TYPE"
        const val INPUT_EXTRA = "INPUT_EXTRA"
        const val ARGUMENTS_EXTRA = "ARGUMENTS_EXTRA"

        /**
         * args is stored only when non-null, so getResultArguments returns null for dialogs
         * created without it.
         */
        fun newInstance(
            dialogType: Type,
            inputText: String,
            args: Bundle? = null
        ): InputDialog = InputDialog().apply {
            val bundle = bundleOf(
                ARG_TYPE to dialogType,
                INPUT_EXTRA to inputText,
            )
            if (args != null) {
                bundle.putBundle(ARGUMENTS_EXTRA, args)
            }
            this.arguments = bundle
        }

        /**
         * Reads the text placed by setResult under INPUT_EXTRA, or null if the bundle lacks that
         * key.
         */
        fun getResultText(data: Bundle): String? = data.getString(INPUT_EXTRA)

        /**
         * Returns the caller bundle echoed back in the result, or null when newInstance got no
         * args.
         */
        fun getResultArguments(data: Bundle): Bundle? = data.getBundle(ARGUMENTS_EXTRA)
    }
}
