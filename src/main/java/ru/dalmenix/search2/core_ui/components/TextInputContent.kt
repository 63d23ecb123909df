/*
 * Renders the editable text of a field inside a parent Box, building a modifier chain that can
 * also hook in autofill and bring-into-view behavior. Autofill is wired only when an AutofillNode
 * is given: each layout pass updates the node's bounds, and focus changes request or cancel
 * autofill. When a BringIntoViewRequester is given, gaining focus launches a scroll into view on
 * the supplied coroutine scope. Every accepted edit clears wasFilled and then reaches both the
 * autofill callback and onValueChange.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package ru.dalmenix.search2.core_ui.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dalmenix.search2.core_ui.theme.verticalAlignment

@Composable
internal fun TextInputContent(
    boxScope: BoxScope,
    textPadding: PaddingValues,
    focusRequester: FocusRequester,
    textStyle: TextStyle,
    colors: TextFieldColors,
    enabled: Boolean,
    isError: Boolean,
    value: String,
    maxLength: Int,
    autofillValueChange: (CharSequence) -> Unit,
    onValueChange: (String) -> Unit,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    singleLine: Boolean,
    maxLines: Int,
    visualTransformation: VisualTransformation,
    interactionSource: MutableInteractionSource,
    autofillNode: AutofillNode?,
    autofill: Autofill?,
    bringIntoViewRequester: BringIntoViewRequester?,
    coroutineScope: CoroutineScope,
    wasFilled: MutableState<Boolean>
) {
    // Order matters: the field first fills the parent box, then the fixed top inset and
    // textPadding shrink it, and the focus requester attaches to the padded node.
    var modifier = with(boxScope) { Modifier.matchParentSize() }
        .padding(top = 27.dp)
        .padding(textPadding)
        .focusRequester(focusRequester)
    if (autofillNode != null) {
        // Remembered per node so recomposition reuses the same modifier; each layout pass copies
        // the field's window-space bounds into the node, so autofill knows where the field sits.
        val autofillModifier = remember(autofillNode) {
            Modifier.onGloballyPositioned {
                autofillNode.boundingBox = it.boundsInWindow()
            }
        }.then(remember(autofill, autofillNode) {
            // Gaining focus asks autofill for this node and losing focus cancels it; with a null
            // autofill both branches do nothing.
            Modifier.onFocusChanged { focusState ->
                if (focusState.isFocused) {
                    autofill?.requestAutofillForNode(autofillNode)
                } else {
                    autofill?.cancelAutofillForNode(autofillNode)
                }
            }
        })
        modifier = modifier.then(autofillModifier)
    }
    if (bringIntoViewRequester != null) {
        // bringIntoView is a suspend call, so it cannot run directly inside the focus callback and
        // is launched on the caller's scope instead.
        val bringIntoViewModifier = remember(coroutineScope, bringIntoViewRequester) {
            Modifier.onFocusEvent {
                if (it.isFocused) {
                    coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
                }
            }
        }
        modifier = modifier.then(bringIntoViewModifier)
    }

    // Edits longer than maxLength are dropped entirely, not truncated: with maxLength 10 and 8
    // characters present, pasting 5 gives 13, so the field keeps its old value.
    BasicTextField(
        value = value,
        onValueChange = remember(maxLength, autofillValueChange, onValueChange) {
            { text: String ->
                if (text.length <= maxLength) {
                    // Each accepted edit resets wasFilled before either callback receives the
                    // text.
                    wasFilled.value = false
                    autofillValueChange(text)
                    onValueChange(text)
                }
            }
        },
        modifier = modifier,
        enabled = enabled,
        readOnly = false,
        textStyle = textStyle.copy(color = colors.textColor(enabled).value).verticalAlignment(),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.cursorColor(isError).value)
    )
}
