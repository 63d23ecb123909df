/*
 * Compose input widgets: one single-line input and two multiline text areas. TextInput is fully
 * controlled: it always shows the caller's value and only reports edits that fit within maxLength.
 * It can also take part in Android autofill and animates a placeholder into a floating label. A
 * single MutableInteractionSource is shared by the outer box's click handler and the inner
 * BasicTextField, so focus drives the border, background and label state from one place. The two
 * text areas keep a local copy of the text that is reset whenever value changes, and show how many
 * characters are left.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package ru.dalmenix.search2.presentation.ui.components

import android.os.Build
import android.view.autofill.AutofillManager
import android.view.autofill.AutofillValue
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateInt
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resources.ColorResources
import ru.dalmenix.search2.presentation.ui.AppTheme
import ru.dalmenix.search2.presentation.ui.ProvideAppTheme
import ru.dalmenix.search2.presentation.ui.themedTextStyle

/**
 * Draws a rounded, bordered box with the text field filling it. Any placeholder or label, and the
 * icons, are layered over the field inside the same Box, and an optional hint sits below. The
 * value shown is always the value argument, so if the caller does not pass an accepted edit back
 * through value, the text on screen does not change.
 */
@OptIn(
    ExperimentalComposeUiApi::class,
    ExperimentalFoundationApi::class
)
@Composable
fun TextInput(
    value: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    labelValue: String? = null,
    placeholderValue: String? = null,
    leadingPainter: Painter? = null,
    trailingPainter: Painter? = null,
    trailingOnClick: (() -> Unit)? = null,
    hintValue: String? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = true,
    maxLines: Int = 1,
    maxLength: Int = Int.MAX_VALUE,
    autofillTypes: List<AutofillType>? = null,
    bringIntoViewRequester: BringIntoViewRequester? = null,
    onValueChange: (String) -> Unit
) {
    // A single 250 ms duration is used by every transition here and by the bring-into-view delay.
    // As a result, scrolling starts only after the label animation has finished.
    val animDuration = 250
    // This source receives focus interactions from BasicTextField and press interactions from the
    // outer clickable. isFocused and the colour lookups below read from it.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    val isDark = isSystemInDarkTheme()
    // The background is a fixed dark or light colour picked by the system theme, while the other
    // colours come from the Material theme or colour resources. Later code reads these values
    // through backgroundColor, indicatorColor, textColor, cursorColor, labelColor and
    // placeholderColor.
    val colors = TextFieldDefaults.textFieldColors(
        textColor = MaterialTheme.colors.primaryVariant,
        disabledTextColor = colorResource(ColorResources.inputDisabled),
        backgroundColor = Color(if (isDark) 0xFF1E1E22 else 0xFFF9F9F9),
        cursorColor = MaterialTheme.colors.secondary,
        errorCursorColor = MaterialTheme.colors.onError,
        focusedIndicatorColor = MaterialTheme.colors.secondary,
        unfocusedIndicatorColor = colorResource(
            if (isDark) ColorResources.inputDark else ColorResources.inputBorder
        ),
        disabledIndicatorColor = Color.Transparent,
        errorIndicatorColor = MaterialTheme.colors.onError,
        focusedLabelColor = colorResource(ColorResources.inputLabel),
        unfocusedLabelColor = colorResource(ColorResources.inputLabel),
        disabledLabelColor = colorResource(ColorResources.inputDisabled),
        errorLabelColor = MaterialTheme.colors.onError,
        placeholderColor = colorResource(
            if (isDark) ColorResources.inputDark else ColorResources.inputLabel
        ),
        disabledPlaceholderColor = colorResource(ColorResources.inputDisabled)
    )
    Column {
        val focusRequester = remember { FocusRequester() }
        // Set to true only by the autofill onFill callback and set back to false by any accepted
        // user edit. It controls the yellow tint.
        var wasFilled by remember { mutableStateOf(false) }
        // Checked in order, so an autofilled field stays tinted even while disabled or focused.
        // With wasFilled false: enabled and unfocused gives transparent, disabled gives the
        // disabled resource, and only enabled and focused uses the theme field background.
        val backgroundColor = if (wasFilled) {
            Color.Yellow.copy(alpha = 0.15f)
        } else if (enabled && !isFocused) {
            Color.Transparent
        } else if (!enabled) {
            colorResource(ColorResources.inputDisabledBackground)
        } else {
            colors.backgroundColor(true).value
        }
        // The caller's modifier is applied first, then a 160 by 60 dp minimum size. The clickable
        // uses the shared interaction source with no ripple, so a tap anywhere in the box,
        // including the padding around the text, moves focus into the text field.
        Box(
            modifier = Modifier
                .then(modifier)
                .defaultMinSize(minWidth = 160.dp, minHeight = 60.dp)
                .background(backgroundColor, RoundedCornerShape(12.dp))
                .border(
                    1.dp,
                    colors.indicatorColor(enabled, isError, interactionSource).value,
                    RoundedCornerShape(12.dp)
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled
                ) {
                    // Works because focusRequester is attached to the BasicTextField modifier
                    // further down.
                    focusRequester.requestFocus()
                }
        ) {
            val coroutineScope = rememberCoroutineScope()
            // A side with an icon gets 48 dp: the 16 dp icon inset plus the 24 dp icon plus an 8
            // dp gap. A side without an icon gets 16 dp. The text field and the label both use
            // this padding, so they line up.
            val contentPadding = PaddingValues(
                start = if (leadingPainter != null) 48.dp else 16.dp,
                end = if (trailingPainter != null) 48.dp else 16.dp
            )
            val currentView = LocalView.current
            val autofill = LocalAutofill.current
            val autofillTree = LocalAutofillTree.current
            // Remembered by the autofillTypes list, so a new node is created and added to the tree
            // only when that list changes. A null list leaves autofill fully unwired: the
            // modifiers below are skipped and autofillValueChange does nothing.
            val autofillNode = remember(autofillTypes) {
                if (autofillTypes != null) {
                    AutofillNode(
                        autofillTypes = autofillTypes,
                        onFill = {
                            wasFilled = true
                            onValueChange(it)
                        }
                    ).also { autofillTree += it }
                } else {
                    null
                }
            }
            // Tells the system autofill service about values typed by the user
            val autofillValueChange: (CharSequence) -> Unit = { value ->
                if (Build.VERSION.SDK_INT >= 26) {
                    // AutofillManager and notifyValueChanged exist only from API 26. The node id
                    // links this report to the node registered in autofillTree.
                    if (autofillNode != null) {
                        val systemService = currentView.context.getSystemService(AutofillManager::class.java)
                        // If the service lookup returns null, the safe call skips the report
                        // without failing.
                        systemService?.notifyValueChanged(
                            currentView,
                            autofillNode.id,
                            AutofillValue.forText(value)
                        )
                    }
                }
            }
            // matchParentSize makes the field cover the whole box. The 24 dp top padding keeps
            // typed text below the label strip, and focusRequester connects the box click to this
            // field.
            var textFieldModifier = Modifier
                .matchParentSize()
                .padding(top = 24.dp)
                .padding(contentPadding)
                .focusRequester(focusRequester)
            // The bounding box is refreshed on every layout pass so the autofill service knows
            // where the field sits in the window. Gaining focus requests autofill for this node
            // and losing it cancels the request. If LocalAutofill is null, both calls do nothing.
            if (autofillNode != null) {
                textFieldModifier = textFieldModifier
                    .onGloballyPositioned { coordinates ->
                        autofillNode.boundingBox = coordinates.boundsInWindow()
                    }
                    .onFocusChanged { focusState ->
                        if (focusState.isFocused) {
                            autofill?.requestAutofillForNode(autofillNode)
                        } else {
                            autofill?.cancelAutofillForNode(autofillNode)
                        }
                    }
            }
            // onFocusEvent can fire for events other than gaining focus, so the isFocused check
            // limits this to gaining focus. The launched job runs in the composable's remembered
            // scope.
            if (bringIntoViewRequester != null) {
                textFieldModifier = textFieldModifier.onFocusEvent { focusState ->
                    if (focusState.isFocused) {
                        coroutineScope.launch {
                            // Waits one animation length before bringing the field into view.
                            delay(animDuration.toLong())
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                }
            }
            // The callback is not called for edits that make the text longer than maxLength, and
            // nothing is trimmed. For example, with maxLength 4 and value "abcd", typing "e" gives
            // "abcde" (length 5), which is ignored, so the caller's state stays "abcd". An
            // accepted edit clears the autofill tint, reports the text to the autofill service and
            // then calls the caller.
            BasicTextField(
                value = value,
                onValueChange = {
                    if (it.length <= maxLength) {
                        wasFilled = false
                        autofillValueChange(it)
                        onValueChange(it)
                    }
                },
                modifier = textFieldModifier,
                textStyle = TextStyle(
                    color = colors.textColor(enabled).value,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium
                ),
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                maxLines = maxLines,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                cursorBrush = SolidColor(colors.cursorColor(isError).value)
            )
            // Read once per composition. The label transition below uses them as its end colours.
            val placeholderColor = colors.placeholderColor(enabled).value
            val labelColor = colors.labelColor(enabled, isError, interactionSource).value
            // There are three display modes. With both texts, one Text animates from a centred
            // placeholder to a small raised label. With only a placeholder, it fades out on focus.
            // With only a label, a fixed small label is drawn at the top of the box.
            if (placeholderValue != null && labelValue != null) {
                // The placeholder turns into a label above the text once focused or filled
                val isLabel by remember(isFocused, value) {
                    // The result is true on focus, and also while unfocused if the value is not
                    // empty, so a filled field keeps its label.
                    derivedStateOf { isFocused || value.isNotEmpty() }
                }
                // All four child animations follow the one isLabel target with the same tween: 0
                // to -13 dp offset, 18 to 13 sp size, placeholder to label colour, and 0 to 2 for
                // the tracker.
                val transition = updateTransition(isLabel, label = "transition_p2l")
                val animatedYOffset by transition.animateDp(
                    transitionSpec = { tween(animDuration) },
                    label = "transition_p2l_offset"
                ) {
                    if (it) (-13).dp else 0.dp
                }
                val animatedTextSize by transition.animateFloat(
                    transitionSpec = { tween(animDuration) },
                    label = "transition_p2l_sp"
                ) {
                    if (it) 13f else 18f
                }
                val animatedColor by transition.animateColor(
                    transitionSpec = { tween(animDuration) },
                    label = "transition_p2l_color"
                ) {
                    if (it) labelColor else placeholderColor
                }
                // An integer that animates from 0 to 2 and back, used only to decide which string
                // to show. The text switches once the animated value crosses 1, part way through
                // the tween rather than at its start, and switches back when it falls below 1.
                val animatedTracker by transition.animateInt(
                    transitionSpec = { tween(animDuration) },
                    label = "transition_p2l_int"
                ) {
                    if (it) 2 else 0
                }
                // Centred vertically, then moved with graphicsLayer translationY, so the raise is
                // drawn without changing layout. The font size is animated directly in sp.
                Text(
                    text = if (animatedTracker >= 1) labelValue else placeholderValue,
                    modifier = Modifier
                        .padding(contentPadding)
                        .align(Alignment.CenterStart)
                        .graphicsLayer { translationY = animatedYOffset.toPx() },
                    color = animatedColor,
                    fontSize = animatedTextSize.sp,
                    maxLines = 1,
                    style = themedTextStyle(
                        TextStyle(
                            fontWeight = FontWeight.Medium,
                            letterSpacing = 0.15.sp
                        )
                    )
                )
            } else if (placeholderValue != null) {
                // Composed only while the placeholder is non-empty and the value is empty. Typing
                // a character therefore removes it immediately; the alpha fade only covers gaining
                // and losing focus while the field is empty.
                placeholderValue.takeIf { it.isNotEmpty() && value.isEmpty() }?.let { placeholder ->
                    val isVisible by remember(isFocused) {
                        derivedStateOf { !isFocused }
                    }
                    val textAlpha by animateFloatAsState(
                        targetValue = if (isVisible) 1f else 0f,
                        animationSpec = tween(animDuration)
                    )
                    Text(
                        text = placeholder,
                        modifier = Modifier
                            .padding(contentPadding)
                            .align(Alignment.CenterStart)
                            .graphicsLayer { alpha = textAlpha },
                        style = themedTextStyle(
                            TextStyle(
                                color = placeholderColor,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Medium,
                                letterSpacing = 0.15.sp
                            )
                        )
                    )
                }
            } else if (labelValue != null) {
                // There is no align call, so the label sits at the Box's default top-start, inside
                // the 24 dp strip left above the text field, in 13 sp with the label colour.
                labelValue.takeIf { it.isNotEmpty() }?.let { label ->
                    val isVisible by remember(label, isFocused) {
                        derivedStateOf { label.isNotEmpty() || isFocused }
                    }
                    val textAlpha by animateFloatAsState(
                        targetValue = if (isVisible) 1f else 0f,
                        animationSpec = tween(animDuration)
                    )
                    Text(
                        text = label,
                        modifier = Modifier
                            .padding(contentPadding)
                            .graphicsLayer { alpha = textAlpha },
                        style = themedTextStyle(
                            TextStyle(
                                color = labelColor,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Medium,
                                letterSpacing = 0.15.sp
                            )
                        )
                    )
                }
            }
            // Starts 16 dp from the left and is 24 dp wide, so it fits inside the 48 dp start
            // padding. Its tint depends only on the system theme, not on focus or error state.
            if (leadingPainter != null) {
                Icon(
                    painter = leadingPainter,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .align(Alignment.CenterStart)
                        .size(24.dp),
                    tint = colorResource(
                        if (isDark) ColorResources.inputDark else ColorResources.inputDisabled
                    )
                )
            }
            // Anchored 16 dp from the right end, inside the 48 dp end padding reserved for it.
            if (trailingPainter != null) {
                Box(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .align(Alignment.CenterEnd)
                ) {
                    // The same icon lambda is used in both branches, so size and tint match
                    // whether or not the icon is clickable.
                    val icon: @Composable () -> Unit = {
                        Icon(
                            painter = trailingPainter,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = colorResource(
                                if (isDark) ColorResources.inputDark else ColorResources.inputDisabled
                            )
                        )
                    }
                    if (trailingOnClick == null) {
                        icon()
                    } else {
                        // IconButton centres its content in a 48 dp touch target. The 12 dp
                        // offset, which is (48 - 24) / 2, moves the icon back to where the plain
                        // icon would sit.
                        IconButton(
                            onClick = trailingOnClick,
                            modifier = Modifier.offset(x = 12.dp),
                            content = icon
                        )
                    }
                }
            }
        }
        // Placed below the box, outside its border. It takes the label colour, so it switches to
        // the error colour when isError is set.
        if (hintValue != null) {
            Text(
                text = hintValue,
                color = colors.labelColor(enabled, isError, interactionSource).value,
                style = MaterialTheme.typography.body2.copy(fontSize = 13.sp)
            )
        }
    }
}

/**
 * A full-width underlined multiline field with a remaining-character counter in the top-right
 * corner. After every edit, onValueChange receives the local text: the new text if it fits within
 * maxLength, otherwise the unchanged previous text.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TextArea(
    value: String,
    maxLength: Int = 500,
    maxLines: Int = 3,
    placeholderValue: String? = null,
    onValueChange: (String) -> Unit
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopEnd
    ) {
        // The shown text lives here, taken from value and reset whenever value changes. The
        // counter and decoration read this copy, not value.
        var text by remember(value) { mutableStateOf(value) }
        // Shown by the decoration box only while text is empty. A null placeholderValue shows an
        // empty string.
        val placeholder: @Composable () -> Unit = {
            Text(text = placeholderValue ?: "")
        }
        val interactionSource = remember { MutableInteractionSource() }
        // These fixed values feed both the indicator line and the decoration box, so the two
        // always agree.
        val enabled = true
        val isError = false
        // Only the background is changed to transparent; every other colour keeps its Material
        // default.
        val colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.Transparent)
        // indicatorLine draws the bottom underline from colors and the shared interaction source.
        // The field is at least 160 dp high.
        BasicTextField(
            value = text,
            onValueChange = {
                if (it.length <= maxLength) {
                    // Edits that would go past maxLength are not stored, so the local text never
                    // grows beyond it through typing.
                    text = it
                }
                onValueChange(text)
            },
            modifier = with(TextFieldDefaults) {
                Modifier
                    .fillMaxWidth()
                    .indicatorLine(
                        enabled = enabled,
                        isError = isError,
                        interactionSource = interactionSource,
                        colors = colors
                    )
            }.heightIn(min = 160.dp),
            textStyle = MaterialTheme.typography.subtitle1.copy(color = colors.textColor(true).value),
            maxLines = maxLines,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(colors.cursorColor(false).value),
            decorationBox = { innerTextField ->
                TextFieldDefaults.TextFieldDecorationBox(
                    value = text,
                    innerTextField = innerTextField,
                    enabled = enabled,
                    singleLine = false,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    isError = isError,
                    placeholder = placeholder,
                    colors = colors,
                    contentPadding = PaddingValues(
                        start = 0.dp,
                        top = 6.dp,
                        end = 32.dp,
                        bottom = 6.dp
                    )
                )
            }
        )
        // Remaining characters are counted from the local copy, e.g. 500 - 120 typed = 380. The
        // counter sits at the box's TopEnd, inside the 32 dp end padding of the decoration box, at
        // medium alpha.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            Text(
                text = (maxLength - text.length).toString(),
                modifier = Modifier.padding(top = 12.dp),
                style = MaterialTheme.typography.caption
            )
        }
    }
}

/**
 * A rounded, filled multiline field whose border shows in the theme's border colour only while
 * focused, because the unfocused and disabled indicators are transparent. It uses the same
 * local-copy and maxLength rules as TextArea, with a default limit of 150 characters and a counter
 * centred at the end.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OutlinedTextArea(
    value: String,
    maxLength: Int = 150,
    maxLines: Int = 2,
    placeholderValue: String? = null,
    onValueChange: (String) -> Unit
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterEnd
    ) {
        var text by remember(value) { mutableStateOf(value) }
        val placeholder: @Composable () -> Unit = {
            Text(
                text = placeholderValue ?: "",
                style = themedTextStyle(MaterialTheme.typography.subtitle1)
            )
        }
        val interactionSource = remember { MutableInteractionSource() }
        val enabled = true
        val isError = false
        val colors = TextFieldDefaults.textFieldColors(
            backgroundColor = AppTheme.colors.fieldBackground,
            focusedIndicatorColor = AppTheme.colors.fieldBorder,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        )
        // The same shape is used for the fill behind the field and for the BorderBox outline, so
        // the two corners line up.
        val shape = RoundedCornerShape(12.dp)
        // contentPadding is 12 dp on every side except 32 dp at the end, which keeps text clear of
        // the counter drawn over the right edge.
        BasicTextField(
            value = text,
            onValueChange = {
                if (it.length <= maxLength) {
                    // Over-long edits are dropped here too, and onValueChange still receives the
                    // previous text.
                    text = it
                }
                onValueChange(text)
            },
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.backgroundColor(true).value, shape)
                .heightIn(min = 160.dp),
            textStyle = themedTextStyle(MaterialTheme.typography.subtitle1)
                .copy(color = colors.textColor(true).value),
            maxLines = maxLines,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(colors.cursorColor(false).value),
            decorationBox = { innerTextField ->
                TextFieldDefaults.OutlinedTextFieldDecorationBox(
                    value = text,
                    innerTextField = innerTextField,
                    enabled = enabled,
                    singleLine = false,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    isError = isError,
                    placeholder = placeholder,
                    colors = colors,
                    contentPadding = PaddingValues(12.dp, 12.dp, 32.dp, 12.dp),
                    border = {
                        TextFieldDefaults.BorderBox(
                            enabled = enabled,
                            isError = isError,
                            interactionSource = interactionSource,
                            colors = colors,
                            shape = shape
                        )
                    }
                )
            }
        )
        // Same remaining-count formula as TextArea, e.g. 150 - 40 = 110. It is drawn at disabled
        // alpha in 10 sp, 12 dp from the right edge and vertically centred by the Box.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
            Text(
                text = (maxLength - text.length).toString(),
                modifier = Modifier.padding(end = 12.dp),
                style = themedTextStyle(MaterialTheme.typography.caption).copy(fontSize = 10.sp)
            )
        }
    }
}

/**
 * Calls the same PreviewInputs body as PreviewDark.
 */
@Preview
@Composable
private fun PreviewLight() {
    PreviewInputs()
}

/**
 * Calls the same PreviewInputs body as PreviewLight.
 */
@Preview
@Composable
private fun PreviewDark() {
    PreviewInputs()
}

/**
 * Stacks the three widgets with empty values and no-op callbacks inside ProvideAppTheme. Typing
 * does not change TextInput because it always shows value, but both text areas update their local
 * copies.
 */
@Composable
private fun PreviewInputs() {
    ProvideAppTheme {
        Column {
            TextInput(value = "", onValueChange = {})
            TextArea(value = "", onValueChange = {})
            OutlinedTextArea(value = "", onValueChange = {})
        }
    }
}
