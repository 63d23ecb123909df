/*
 * Runs a single-line input whose text belongs to the caller, while cursor state goes through the
 * FieldSelection and focus, the focus requester and the autofilled flag come from the
 * TextFieldSetup. The setup's interaction source is handed to the inner BasicTextField. The focus
 * state read back from it drives the label animation, the border colour, the placeholder, bringing
 * the form into view, and autofill requests. Typed edits reach onValueChange cut to maxLength, and
 * only when they differ from the current text. Autofilled text goes through the setup's fill
 * instead. The autofill node stays in the autofill tree while the field is composed, and its
 * bounds follow the field's window position.
 */
package app.ui.textfield

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.compose2.WordIconButton
import app.theme.LocalThemeColors
import app.ui.fields.FieldSelection
import app.ui.fields.TextFieldSetup

/**
 * One-line form field over a caller-owned String. The label lies in the field, in [hintStyle],
 * while the field is empty and unfocused, and floats small above the text otherwise; the
 * placeholder shows in the empty focused field. Input longer than [maxLength] is cut. Focus
 * brings the form into view through [bringIntoViewRequester], and [autofillTypes] offer the field
 * to the autofill service, whose text goes to the setup's change route.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun FloatingTextFieldInputField(
    selection: FieldSelection,
    textFieldSetup: TextFieldSetup,
    text: String,
    modifier: Modifier = Modifier,
    label: String? = null,
    placeholder: String? = null,
    trailingIcon: Painter? = null,
    onTrailingIconClick: (() -> Unit)? = null,
    trailingIconWord: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    maxLength: Int = Int.MAX_VALUE,
    autofillTypes: List<AutofillType> = emptyList(),
    bringIntoViewRequester: BringIntoViewRequester? = null,
    textStyle: TextStyle,
    hintStyle: TextStyle,
    onValueChange: (String) -> Unit
) {
    val colors = LocalThemeColors.current
    // Focus is read from the same interaction source that the BasicTextField below reports into,
    // so it reflects the inner field's focus.
    val isFocused by textFieldSetup.interactionSource.collectIsFocusedAsState()
    val autofill = LocalAutofill.current
    val autofillTree = LocalAutofillTree.current
    // The node is rebuilt only when the types or the setup change. An empty type list yields null,
    // so nothing is registered and no autofill is requested. Filled text is cut to maxLength
    // before it reaches the setup.
    val autofillNode = remember(autofillTypes, textFieldSetup) {
        if (autofillTypes.isEmpty()) null
        else AutofillNode(autofillTypes = autofillTypes, onFill = { textFieldSetup.fill(it.take(maxLength)) })
    }
    // Keyed by the node, so a replaced node's onDispose removes the old id before the new one is
    // added.
    DisposableEffect(autofillNode) {
        if (autofillNode != null) autofillTree.children[autofillNode.id] = autofillNode
        onDispose { if (autofillNode != null) autofillTree.children.remove(autofillNode.id) }
    }
    // Runs again whenever focus or the requester changes, but only scrolls on gaining focus;
    // losing focus does nothing.
    LaunchedEffect(isFocused, bringIntoViewRequester) {
        if (isFocused) bringIntoViewRequester?.bringIntoView()
    }

    // An empty, unfocused field gives offset 0 and scale 1, with the label resting in place. Focus
    // or any text moves it to -12dp and 0.72, animated over 200 ms.
    val floated = isFocused || text.isNotEmpty()
    val labelOffset by animateDpAsState(if (floated) (-12).dp else 0.dp, tween(200), label = "labelOffset")
    val labelScale by animateFloatAsState(if (floated) 0.72f else 1f, tween(200), label = "labelScale")
    val shape = RoundedCornerShape(12.dp)
    val background = if (textFieldSetup.isAutofilled) colors.accentContainer else colors.surfaceVariant

    // Updating the node's bounding box on every layout lets the autofill service place its
    // suggestions at the field's current position in the window.
    Box(
        modifier = modifier
            .heightIn(min = 56.dp)
            .background(background, shape)
            .border(1.dp, if (isFocused) colors.accent else colors.fieldBorder, shape)
            .onGloballyPositioned { coordinates -> autofillNode?.boundingBox = coordinates.boundsInWindow() }
    ) {
        // A tappable icon shows its word under it and takes more room.
        val endPadding = if (trailingIcon == null) 16.dp else if (onTrailingIconClick != null) 72.dp else 48.dp
        if (label != null) {
            Text(
                text = label,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 16.dp, end = endPadding)
                    .graphicsLayer {
                        // The offset is applied in the graphics layer, so the animation moves the
                        // drawn label without changing its layout.
                        translationY = labelOffset.toPx()
                        scaleX = labelScale
                        scaleY = labelScale
                        // The origin at the left edge and vertical middle keeps the shrunken
                        // label's start aligned with the text at 16dp.
                        transformOrigin = TransformOrigin(0f, 0.5f)
                    },
                style = hintStyle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        // Shown only while the label is floated away, that is, when focused and empty. With a
        // label it sits 16dp lower, on the same line as the input text.
        if (placeholder != null && isFocused && text.isEmpty()) {
            Text(
                text = placeholder,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 16.dp, end = endPadding, top = if (label != null) 16.dp else 0.dp),
                style = hintStyle,
                maxLines = 1
            )
        }
        // selection.update sees every edit, cursor moves included. onValueChange fires only when
        // the cut text differs from text. For example, with maxLength 5 and text "abcde", typing
        // "f" gives "abcdef", which is cut to "abcde", so nothing is emitted.
        BasicTextField(
            value = selection.valueFor(text),
            onValueChange = { value ->
                selection.update(value)
                val cut = value.text.take(maxLength)
                if (cut != text) onValueChange(cut)
            },
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart)
                .padding(start = 16.dp, end = endPadding, top = if (label != null) 16.dp else 0.dp)
                .focusRequester(textFieldSetup.focusRequester)
                .onFocusChanged { state ->
                    if (autofillNode != null && autofill != null) {
                        // Skipped when the field has no node or the platform offers no autofill
                        // (autofill is null).
                        if (state.isFocused) autofill.requestAutofillForNode(autofillNode)
                        else autofill.cancelAutofillForNode(autofillNode)
                    }
                },
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            visualTransformation = visualTransformation,
            interactionSource = textFieldSetup.interactionSource,
            cursorBrush = SolidColor(colors.accent)
        )
        // The icon itself has no content description.
        if (trailingIcon != null) {
            val icon = @Composable {
                Icon(painter = trailingIcon, contentDescription = null, modifier = Modifier.size(24.dp), tint = colors.textSecondary)
            }
            Box(modifier = Modifier.align(Alignment.CenterEnd).padding(end = 4.dp)) {
                // Only a click handler makes the icon a WordIconButton, with an empty word when
                // none is given; otherwise the icon is drawn and does not react to taps.
                if (onTrailingIconClick != null) WordIconButton(trailingIcon, trailingIconWord.orEmpty(), colors.textSecondary, onTrailingIconClick) else icon()
            }
        }
    }
}
