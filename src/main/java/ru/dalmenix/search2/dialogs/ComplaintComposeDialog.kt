/*
 * A reusable complaint form shown as a dialog, built for subclasses that supply a title and a list
 * of enum reasons paired with string resource ids. The user picks a reason from radio buttons, can
 * tick a hide checkbox when `canHide` is true, and can type an optional comment. Sending is
 * enabled only after a valid reason is chosen. The choice is then delivered both as a fragment
 * result bundle, when `isWithResult()` holds, and through `ComplaintResultCallback` if the
 * activity implements it. A keyboard listener created in `onCreateView` flips `isKeyboardVisible`,
 * which pads the content and scrolls it up, and the composable reads that lateinit listener when
 * the comment field gains focus.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package ru.dalmenix.search2.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import ru.dalmenix.search.R
import ru.dalmenix.search2.activities.utils.KeyboardAppearListener
import ru.dalmenix.search2.core_ui.components.DialogDataVO
import ru.dalmenix.search2.core_ui.components.DialogFilledButton
import ru.dalmenix.search2.core_ui.components.SimpleDialogSurface
import ru.dalmenix.search2.core_ui.components.TextArea
import ru.dalmenix.search2.core_ui.components.selects.CheckboxLabel
import ru.dalmenix.search2.core_ui.components.selects.RadioButtonsGroup
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.isWithResult
import ru.dalmenix.search2.setResult

abstract class ComplaintComposeDialog<T : Enum<*>> : ComposeTransparentDialogFragmentBridge() {
    protected abstract val dialogTitle: String

    protected open val canHide: Boolean = false
    /**
     * Backed by Compose state so a changed list recomposes the radio group; each pair's first
     * value is what gets sent, and its second is a string resource id shown as the label.
     */
    protected open val options: List<Pair<T, Int>> by mutableStateOf(listOf())

    /**
     * The activity receives the reason and the comment (null when the comment is empty), but not
     * the hide flag, which only travels in the result bundle.
     */
    interface ComplaintResultCallback<T : Enum<*>> {
        fun onComplaintResult(reason: T, comment: String?)
    }

    /**
     * -1 means nothing is selected yet.
     */
    private var currentOptionIndex by mutableIntStateOf(-1)
    private var commentText by mutableStateOf("")
    private var isHide by mutableStateOf(false)
    private var isValid by mutableStateOf(false)
    private var isKeyboardVisible by mutableStateOf(false)
    private lateinit var keyboardAppearListener: KeyboardAppearListener
    private var keyboardLastHeight: Int = 0

    /**
     * Validity is recomputed only when the radio selection changes; e.g. with three options the
     * indices are 0..2, so the initial -1 gives false.
     */
    private fun checkForm() {
        isValid = options.indices.contains(currentOptionIndex)
    }

    /**
     * The cancel bundle carries only the flag, so receivers must check `IS_CANCELED_EXTRA` before
     * reading a reason.
     */
    private fun onCancelAction() {
        setResult(bundleOf(IS_CANCELED_EXTRA to true))
        dismiss()
    }

    /**
     * Indexing `options` relies on the send button being enabled only while `isValid` is true,
     * which keeps `currentOptionIndex` in range.
     */
    private fun onSendAction() {
        val selectedOption = options[currentOptionIndex].first
        val comment = commentText.ifEmpty { null }
        if (isWithResult()) {
            val result = bundleOf(
                REASON_DATA to selectedOption,
                COMMENT_DATA to comment,
                HIDE_DATA to isHide,
            )
            // The dialog's own arguments are nested under `IN_ARGUMENTS_DATA` so the receiver can
            // match the result to the request that opened it.
            arguments?.let { result.putBundle(IN_ARGUMENTS_DATA, it) }
            setResult(result)
        }
        (activity as? ComplaintResultCallback<T>)?.onComplaintResult(selectedOption, comment)
        dismiss()
    }

    @Composable
    @Preview(name = "Light", showBackground = true, backgroundColor = 0x999999, uiMode = 16)
    override fun DrawDialog() {
        MainTheme(false) {
            val scrollState = rememberScrollState()
            SimpleDialogSurface(dialog = DialogDataVO.InfoDialogVO(
                DialogVO(
                    title = dialogTitle,
                    onCancelAction = ::onCancelAction,
                )
            ), scrollState = scrollState) {
                val focusManager = LocalFocusManager.current
                val interactionSource = remember { MutableInteractionSource() }
                val isFocused by interactionSource.collectIsFocusedAsState()
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 8.dp,
                            // Leave room for the on-screen keyboard
                            bottom = when (isKeyboardVisible) {
                                // The padding is a fixed 320dp while the keyboard is shown and
                                // does not use `keyboardLastHeight`.
                                false -> 0.dp
                                else -> 320.dp
                            }
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Choosing a reason clears focus, so the comment field loses focus, and only
                    // then is the form rechecked.
                    RadioButtonsGroup(
                        selectedIndex = currentOptionIndex,
                        options = options.map { stringResource(it.second) },
                        modifier = Modifier.fillMaxWidth(),
                        onCheckedChange = {
                            currentOptionIndex = it
                            focusManager.clearFocus()
                            checkForm()
                        },
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    if (canHide) {
                        CheckboxLabel(
                            checked = isHide,
                            label = stringResource(R.string.dialog_user_complaint_hide_checkbox),
                            onCheckedChange = {
                                isHide = it
                                focusManager.clearFocus()
                            },
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                    }
                    // The comment is capped at 500 characters and held at exactly three lines.
                    TextArea(
                        value = commentText,
                        maxCount = 500,
                        minLines = 3,
                        maxLines = 3,
                        showCounter = true,
                        label = stringResource(R.string.dialog_user_complaint_comment_hint),
                        interactionSource = interactionSource,
                        onValueChange = { commentText = it },
                    )
                    Spacer(modifier = Modifier.height(22.dp))
                    DialogFilledButton(
                        text = stringResource(R.string.dialog_user_complaint_send),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        enabled = isValid,
                        onClick = ::onSendAction,
                    )
                    // Converts the scroll distance to pixels with the current density; e.g. 136dp
                    // at density 2.0 gives 272px.
                    val scrollByPx = LocalDensity.current.run { 136.dp.toPx() }
                    // Scroll the content up once the keyboard appears
                    LaunchedEffect(key1 = isKeyboardVisible) {
                        // The effect restarts on every visibility change but scrolls only when the
                        // keyboard becomes visible, not when it hides.
                        if (isKeyboardVisible) {
                            scrollState.scrollBy(scrollByPx)
                        }
                    }
                }
                // When the comment field gains focus, the listener is asked to re-evaluate, so
                // padding and scrolling follow the keyboard that focus brings up.
                LaunchedEffect(isFocused) {
                    if (isFocused) {
                        keyboardAppearListener.invalidate()
                    }
                }
            }
        }
    }

    /**
     * Listener callbacks write Compose state fields, so keyboard changes reach the composable
     * through recomposition.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            keyboardAppearListener = KeyboardAppearListener.trackFor(
                requireActivity(),
                object : KeyboardAppearListener.KeyboardListener {
                    override fun onKeyboardShown(keyboardHeight: Int) {
                        keyboardLastHeight = keyboardHeight
                        isKeyboardVisible = true
                    }

                    override fun onKeyboardHidden() {
                        isKeyboardVisible = false
                    }
                },
            )
        }
    }

    /**
     * Keys used in the result bundles built by `onCancelAction` and `onSendAction`.
     */
    companion object {
        const val IS_CANCELED_EXTRA = "IS_CANCELED_EXTRA"
        const val IN_ARGUMENTS_DATA = "IN_ARGUMENTS_DATA"
        const val REASON_DATA = "REASON_DATA"
        const val COMMENT_DATA = "COMMENT_DATA"
        const val HIDE_DATA = "HIDE_DATA"
    }
}
