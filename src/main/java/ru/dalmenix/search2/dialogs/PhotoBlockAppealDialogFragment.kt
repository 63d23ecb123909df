/*
 * Shows a Compose dialog where the user can add an optional comment to a photo-block appeal. The
 * typed text lives in saveable state. On submit, the text is sent back as a fragment result under
 * the request key that newInstance stored in the arguments, and the dialog then closes. Cancel
 * closes the dialog without sending a result.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package ru.dalmenix.search2.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import ru.dalmenix.search.R
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import ru.dalmenix.search2.core_ui.components.ButtonStyle
import ru.dalmenix.search2.core_ui.components.LinkButton
import ru.dalmenix.search2.core_ui.components.PrimaryButton
import ru.dalmenix.search2.core_ui.components.TextArea
import ru.dalmenix.search2.core_ui.theme.MainTheme

class PhotoBlockAppealDialogFragment : ComposeDialogFragmentBridge() {

    /**
     * Renders the dialog for the IDE preview only; nothing in the app calls it.
     */
    @Preview(showBackground = true, showSystemUi = true)
    @Composable
    private fun PreviewDialog() {
        MainTheme {
            DrawDialog()
        }
    }

    @Composable
    override fun DrawDialog() {
        // rememberSaveable keeps the typed text across configuration changes. The text starts
        // empty, so submitting without typing delivers "".
        var message by rememberSaveable { mutableStateOf("") }
        MainTheme {
            Column(
                modifier = Modifier.padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.photo_block_appeal_dialog_title),
                    color = colorResource(id = R.color.tabor_base_primary_text_color),
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = stringResource(R.string.photo_block_appeal_dialog_add_comment),
                    color = colorResource(id = R.color.tabor_base_primary_text_color),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Sets onPrimary as the content color for whatever inside TextArea reads
                // LocalContentColor.
                CompositionLocalProvider(
                    LocalContentColor provides MaterialTheme.colors.onPrimary
                ) {
                    // The 255-character limit is handed to TextArea. Each edit replaces message,
                    // which recomposes the field.
                    TextArea(
                        value = message,
                        maxLength = 255,
                        placeholder = stringResource(id = R.string.photo_block_appeal_dialog_hint),
                        onValueChange = { message = it },
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                // requireArguments throws if the fragment has no arguments, so the dialog must be
                // built through newInstance. If the key is absent, no result is sent, but the
                // dialog still dismisses.
                PrimaryButton(
                    text = stringResource(id = R.string.details_appeal_photo),
                    size = ButtonSize.L,
                    style = ButtonStyle.BRAND,
                    onClick = {
                        // Deliver the entered comment to the caller under its request key
                        requireArguments().getString(REQUEST_KEY_ARG)?.also {
                            // A listener registered under the same request key receives a bundle
                            // with the comment stored under TEXT_ARG.
                            setFragmentResult(it, bundleOf(TEXT_ARG to message))
                        }
                        dismiss()
                    }
                )
                // Dismissing here sends no fragment result, so the caller's listener is not
                // triggered.
                LinkButton(
                    text = stringResource(id = R.string.base_cancel),
                    onClick = { dismiss() }
                )
            }
        }
    }

    companion object {

        /**
         * Argument key under which newInstance stores the caller's request key.
         */
        const val REQUEST_KEY_ARG = "REQUEST_KEY_ARG"

        /**
         * Key for the comment text in the result bundle; callers read it with this constant.
         */
        const val TEXT_ARG = "TEXT_ARG"

        /**
         * The only shown way to set the arguments the submit button depends on. The requestKey
         * must match the key the caller listens on.
         */
        fun newInstance(requestKey: String): PhotoBlockAppealDialogFragment {
            return PhotoBlockAppealDialogFragment().apply {
                arguments = bundleOf(REQUEST_KEY_ARG to requestKey)
            }
        }
    }

}
