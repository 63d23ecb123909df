/*
 * Provides the app's Compose text inputs: a bordered field with an animated placeholder-to-label
 * hint, autofill and bring-into-view support; a slim field with a bottom indicator line; and two
 * multi-line areas that cap length and show a character counter. Each input draws a BasicTextField
 * inside a Box and layers hint text and icons over it as siblings. One MutableInteractionSource is
 * shared by the field, its click target and the color lookups, so focus drives borders, colors and
 * animations together. The caller owns the text and receives every accepted edit through
 * onValueChange. The area variants drop any edit longer than maxLength.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ru.dalmenix.search2.core_ui.components

import android.content.res.Configuration
import android.view.ViewTreeObserver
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
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.LocalAutofillHighlightColor
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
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
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import app.compose2.IconWord
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.core_ui.theme.verticalAlignment

/**
 * Текстовое поле в стиле бордера.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class)
@Composable
fun TextInput(
    value: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String? = null,
    placeholder: String? = null,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    onTrailingIconClick: (() -> Unit)? = null,
    supportingText: String? = null,
    isError: Boolean = false,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    transformation: VisualTransformation = VisualTransformation.None,
    options: KeyboardOptions = KeyboardOptions.Default,
    actions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = true,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    requester: FocusRequester = remember { FocusRequester() },
    autofillTypes: List<AutofillType>? = null,
    bringIntoViewRequester: BringIntoViewRequester? = null,
    onValueChange: (String) -> Unit
) {
    // Focus is read from the same source that is given to the text field, the clickable Box and
    // the color lookups, so a caller-supplied source observes and drives the same focus state.
    val isFocused by source.collectIsFocusedAsState()

    // Recomputed on each composition, so switching the system dark mode switches the palette.
    val colors = getTextFieldColors()

    // Stacks the field box above the optional supporting text, so that text sits outside the
    // border.
    Column {
        // Значение подставлено автозаполнением
        var autofilled by remember { mutableStateOf(false) }

        // The first matching case picks the background. Autofilled wins, then an enabled unfocused
        // field is transparent, then a disabled field is gray, and otherwise the focused
        // background applies. For example, an autofilled disabled field still shows the yellow
        // tint. A tap anywhere in the box, including the padding around the text, requests focus
        // without a ripple.
        Box(
            modifier = modifier
                .defaultMinSize(160.dp, 60.dp)
                .background(
                    color = if (autofilled) {
                        // Kept until the next user edit, which clears autofilled in the field's
                        // onValueChange.
                        Color.Yellow.copy(alpha = 0.15f)
                    } else if (enabled && !isFocused) {
                        Color.Transparent
                    } else if (!enabled) {
                        colorResource(R.color.v3_gray100)
                    } else {
                        // Passing true always asks for the enabled background; this branch is only
                        // reached when the field is enabled and focused.
                        colors.backgroundColor(true).value
                    },
                    shape = RoundedCornerShape(12.dp)
                )
                .border(1.dp, colors.indicatorColor(enabled, isError, source).value, RoundedCornerShape(12.dp))
                .clickable(
                    interactionSource = source,
                    indication = null,
                    enabled = enabled,
                    onClick = { requester.requestFocus() }
                )
        ) {
            // Needed because bringIntoView is a suspend call; the scope is cancelled when this
            // composable leaves composition.
            val scope = rememberCoroutineScope()

            // Base style for the typed text; the hint texts copy it and override size and color.
            val textStyle = TextStyle(fontWeight = FontWeight.W400, fontSize = 20.sp, letterSpacing = 0.15.sp)

            // A 48dp inset leaves room for a 24dp icon placed 16dp from the edge, with 8dp between
            // the icon and the text.
            val contentPadding = PaddingValues(
                start = if (leadingIcon != null) 48.dp else 16.dp,
                end = if (trailingIcon != null) 48.dp else 16.dp
            )

            val view = LocalView.current
            val autofill = LocalAutofill.current
            val autofillTree = LocalAutofillTree.current

            // Keyed on the list, so a new node is built only when autofillTypes changes. The node
            // is registered in the tree, and its onFill marks the field as autofilled and forwards
            // the filled text to the caller.
            val autofillNode = remember(autofillTypes) {
                if (autofillTypes != null) {
                    AutofillNode(autofillTypes = autofillTypes, onFill = {
                        autofilled = true
                        onValueChange(it)
                    }).also { autofillTree += it }
                } else {
                    // Without autofill types, there is no node, so the focus hooks and
                    // notifyAutofill do nothing.
                    null
                }
            }

            // Reports user edits to the platform AutofillManager under the node's id, so the
            // autofill service sees the current text. A missing system service is skipped by the
            // safe call.
            val notifyAutofill: (CharSequence) -> Unit = { text ->
                if (autofillNode != null) {
                    view.context.getSystemService(AutofillManager::class.java)
                        ?.notifyValueChanged(view, autofillNode.id, AutofillValue.forText(text))
                }
            }

            // Suppresses the built-in autofill highlight; the Box's yellow background marks
            // autofilled text instead.
            CompositionLocalProvider(LocalAutofillHighlightColor provides Color.Transparent) {
                BasicTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(contentPadding)
                        .align(Alignment.CenterStart)
                        .focusRequester(requester)
                        .onFocusEvent {
                            // Scrolls the field into view when it gains focus, but only if the
                            // caller supplied a requester.
                            if (it.isFocused && bringIntoViewRequester != null) {
                                scope.launch {
                                    bringIntoViewRequester.bringIntoView()
                                }
                            }
                        }
                        .onGloballyPositioned {
                            // The autofill service needs the field's bounds in window coordinates
                            // to anchor its suggestions; they are refreshed after every layout
                            // pass.
                            autofillNode?.boundingBox = it.boundsInWindow()
                        }
                        .onFocusChanged { focusState ->
                            if (autofillNode != null && autofill != null) {
                                // Autofill is requested when the field gains focus and cancelled
                                // when it loses focus; both steps need a node and an available
                                // autofill.
                                if (focusState.isFocused) {
                                    autofill.requestAutofillForNode(autofillNode)
                                } else {
                                    autofill.cancelAutofillForNode(autofillNode)
                                }
                            }
                        },
                    value = value,
                    onValueChange = {
                        autofilled = false
                        onValueChange(it)
                        notifyAutofill(it)
                    },
                    textStyle = textStyle.copy(color = colors.textColor(enabled).value).verticalAlignment(),
                    cursorBrush = SolidColor(colors.cursorColor(isError).value),
                    enabled = enabled,
                    keyboardOptions = options,
                    keyboardActions = actions,
                    singleLine = singleLine,
                    maxLines = maxLines,
                    minLines = minLines,
                    visualTransformation = transformation,
                    interactionSource = source
                )
            }

            // The listener fires on every global layout of the window and acts only while this
            // field has focus.
            if (bringIntoViewRequester != null) {
                val currentView = LocalView.current
                // При каждой перекладке окна (например, при появлении клавиатуры) возвращаем поле в видимую область
                DisposableEffect(currentView) {
                    // isFocused is a delegated State, so reading it inside the listener gets the
                    // focus state at the moment the listener fires, not at creation time.
                    val listener = ViewTreeObserver.OnGlobalLayoutListener {
                        if (isFocused) scope.launch {
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                    // The effect is keyed on the view, so the listener is registered again if the
                    // host view changes.
                    currentView.viewTreeObserver.addOnGlobalLayoutListener(listener)
                    onDispose {
                        // Removing the listener on dispose keeps the view tree from calling into a
                        // composable that has left composition.
                        currentView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                    }
                }
            }

            val placeholderColor = colors.placeholderColor(enabled).value

            // Also used for the supporting text below, so both turn to the error color together
            // when isError is set.
            val labelColor = colors.labelColor(enabled, isError, source).value

            // With both texts present, the placeholder sits centered as a hint. It turns into the
            // label and moves up once the field is focused or holds text.
            if (placeholder != null && label != null) {
                // Миграция плейсхолдера в лейбл
                val isLabelUp by remember(isFocused, value) {
                    // For example, an unfocused field holding "abc" keeps the label up, and
                    // clearing the text while unfocused drops it back to the placeholder.
                    derivedStateOf { isFocused || value.isNotEmpty() }
                }

                // All four values below animate off this single transition over 250ms, so offset,
                // size, color and text swap stay in step.
                val transition = updateTransition(targetState = isLabelUp, label = "transition_p2l")

                // The text moves 13dp up when the label is raised and returns to the center line
                // when it drops.
                val offset by transition.animateDp(
                    label = "transition_p2l_offset",
                    transitionSpec = {
                        tween(250)
                    },
                    targetValueByState = {
                        (if (it) (-13).dp else 0.dp)
                    }
                )

                // Used as the font size in sp: 18sp as a placeholder, shrinking to 13sp as a
                // label.
                val scale by transition.animateFloat(
                    label = "transition_p2l_sp",
                    transitionSpec = {
                        tween(250)
                    },
                    targetValueByState = {
                        (if (it) 13f else 18f)
                    }
                )

                val textColor by transition.animateColor(
                    label = "transition_p2l_color",
                    transitionSpec = {
                        tween(250)
                    },
                    targetValueByState = {
                        if (it) labelColor else placeholderColor
                    }
                )

                // Animates between 0 and 2 so the text can swap partway through the motion instead
                // of at its start or end.
                val labelStep by transition.animateInt(
                    label = "transition_p2l_int",
                    transitionSpec = {
                        tween(250)
                    },
                    targetValueByState = {
                        if (it) 2 else 0
                    }
                )

                // Going up, the label text appears once labelStep reaches 1; going down, the
                // placeholder returns once labelStep drops below 1.
                Text(
                    text = if (labelStep >= 1) {
                        label
                    } else {
                        placeholder
                    },
                    modifier = Modifier
                        .padding(contentPadding)
                        .align(Alignment.CenterStart)
                        .graphicsLayer {
                            // Translating in the graphics layer moves only the drawing, so the
                            // field's layout and height stay the same during the animation.
                            translationY = offset.toPx()
                        },
                    color = textColor,
                    fontSize = scale.sp,
                    maxLines = 1,
                    style = textStyle.copy(fontSize = TextUnit.Unspecified).verticalAlignment()
                )
            } else if (placeholder != null) {
                // Только плейсхолдер
                if (placeholder.isNotEmpty() && value.isEmpty()) {
                    // The placeholder is only composed while the text is empty, and it fades out
                    // as soon as the field gains focus.
                    val visible by remember(isFocused) { derivedStateOf { !isFocused } }

                    val alphaState = animateFloatAsState(
                        label = "textAlphaAnimate",
                        targetValue = if (visible) 1f else 0f,
                        animationSpec = tween(250)
                    )

                    // Drawn at 18sp in the placeholder color, centered on the start edge within
                    // the same padding as the typed text.
                    Text(
                        placeholder,
                        modifier = Modifier
                            .padding(contentPadding)
                            .align(Alignment.CenterStart)
                            .graphicsLayer {
                                alpha = alphaState.value
                            },
                        style = textStyle.copy(color = placeholderColor, fontSize = 18.sp).verticalAlignment()
                    )
                }
            } else if (label != null) {
                // Только лейбл
                if (label.isNotEmpty()) {
                    val visible by remember(label, isFocused) {
                        derivedStateOf { label.isNotEmpty() || isFocused }
                    }

                    val alphaState = animateFloatAsState(
                        label = "textAlphaAnimate",
                        targetValue = if (visible) 1f else 0f,
                        animationSpec = tween(250)
                    )

                    // Drawn near the top of the box with an extra 10dp top inset at 13sp, rather
                    // than centered like the placeholder.
                    Text(
                        label,
                        modifier = Modifier
                            .padding(contentPadding)
                            .padding(top = 10.dp)
                            .graphicsLayer {
                                alpha = alphaState.value
                            },
                        style = textStyle.copy(color = labelColor, fontSize = 13.sp).verticalAlignment()
                    )
                }
            }

            // Drawn after the text field, so it sits on top of the field's start padding; the icon
            // is not clickable.
            if (leadingIcon != null) {
                Box(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .align(Alignment.CenterStart)
                ) {
                    Icon(
                        painter = leadingIcon,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = MainTheme.colors.iconSecondary
                    )
                }
            }

            if (trailingIcon != null) {
                Box(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .align(Alignment.CenterEnd)
                ) {
                    // Wrapped in a lambda so the same icon can be placed either bare or inside the
                    // button below.
                    val icon = @Composable {
                        Icon(
                            painter = trailingIcon,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = MainTheme.colors.iconSecondary
                        )
                    }

                    // Without a handler, the icon is drawn bare. With a handler, it goes inside an
                    // IconButton. With a 48dp button around a centered 24dp icon, the 12dp shift
                    // puts the icon's end edge back at 16dp from the box end, where the bare icon
                    // sits.
                    if (onTrailingIconClick == null) {
                        icon()
                    } else {
                        IconButton(
                            onClick = onTrailingIconClick,
                            modifier = Modifier.offset(x = 12.dp)
                        ) {
                            icon()
                        }
                    }
                }
            }
        }

        // Shown below the bordered box, in the label color so that an error also recolors this
        // text.
        if (supportingText != null) {
            Text(
                text = supportingText,
                color = colors.labelColor(enabled, isError, source).value,
                style = MaterialTheme.typography.body2.copy(fontSize = 13.sp)
            )
        }
    }
}

/**
 * Компактное поле ввода с линией-индикатором снизу.
 */
@Composable
fun TextInputSlim(
    value: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String? = null,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    onTrailingIconClick: (() -> Unit)? = null,
    trailingIconWord: String? = null,
    isError: Boolean = false,
    transformation: VisualTransformation = VisualTransformation.None,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    options: KeyboardOptions = KeyboardOptions.Default,
    actions: KeyboardActions = KeyboardActions(),
    onValueChange: (String) -> Unit
) {
    // As in TextInput, focus comes from the source that the field, the click target and the
    // indicator line share.
    val isFocused by source.collectIsFocusedAsState()

    val colors = getTextFieldColors()

    val placeholderColor = colors.placeholderColor(enabled).value

    Column {
        // The focus requester is created internally here, so callers cannot move focus into this
        // field.
        val requester = remember { FocusRequester() }

        // The minimum height is 34dp. A tap anywhere in the box focuses the field, with no ripple.
        Box(modifier = modifier.defaultMinSize(160.dp, 34.dp).clickable(
            interactionSource = source,
            indication = null,
            enabled = enabled,
            onClick = { requester.requestFocus() }
        )) {
            // Smaller than TextInput's 20sp, to match the compact height.
            val textStyle = TextStyle(fontWeight = FontWeight.W400, fontSize = 16.sp, letterSpacing = 0.15.sp)

            // A 26dp start inset clears the leading icon, which sits flush at the start and is
            // 24dp wide, leaving 2dp before the text.
            val contentPadding = PaddingValues(
                start = if (leadingIcon != null) 26.dp else 8.dp,
                end = if (trailingIcon != null) 48.dp else 8.dp
            )

            BasicTextField(
                modifier = with(TextFieldDefaults) {
                    // The indicator line comes before the padding in the chain, so the 1dp bottom
                    // line spans the whole box while the text is inset.
                    Modifier
                        .matchParentSize()
                        .indicatorLine(enabled, isError, source, colors, 1.dp, 1.dp)
                }
                    .padding(top = 7.dp, bottom = 8.dp)
                    .padding(contentPadding)
                    .focusRequester(requester),
                value = value,
                onValueChange = onValueChange,
                textStyle = textStyle.copy(color = colors.textColor(enabled).value).verticalAlignment(),
                cursorBrush = SolidColor(colors.cursorColor(isError).value),
                enabled = enabled,
                keyboardOptions = options,
                keyboardActions = actions,
                singleLine = true,
                maxLines = 1,
                visualTransformation = transformation,
                interactionSource = source
            )

            // The label acts only as a placeholder here. It shows while the label is non-empty and
            // the text is empty, and it never moves up.
            val placeholderText = if (label != null && label.isNotEmpty() && value.isEmpty()) label else null

            if (placeholderText != null) {
                // Fades the hint out on focus, even before any text is typed.
                val visible by remember(isFocused) { derivedStateOf { !isFocused } }

                val alphaState = animateFloatAsState(
                    label = "textAlphaAnimate",
                    targetValue = if (visible) 1f else 0f,
                    animationSpec = tween(250)
                )

                Text(
                    placeholderText,
                    modifier = Modifier
                        .padding(top = 7.dp, bottom = 8.dp)
                        .padding(contentPadding)
                        .graphicsLayer {
                            alpha = alphaState.value
                        },
                    style = textStyle.copy(color = placeholderColor).verticalAlignment()
                )
            }

            // Placed flush at the start edge with no padding, centered in a 24dp box.
            if (leadingIcon != null) {
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterStart),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = leadingIcon,
                        contentDescription = null,
                        tint = MainTheme.colors.secondaryText
                    )
                }
            }

            // Drawn with a 6dp end inset, inside the 48dp end padding reserved for the text.
            if (trailingIcon != null) {
                Box(
                    modifier = Modifier
                        .padding(end = 6.dp)
                        .align(Alignment.CenterEnd)
                ) {
                    val tint = MainTheme.colors.mutedText

                    val iconModifier = Modifier.size(24.dp)

                    // A tap on the trailing icon or its word calls the handler. It has no ripple and
                    // passes its interactions through the field's source.
                    if (onTrailingIconClick != null) {
                        // A missing word is passed as an empty string.
                        IconWord(
                            painter = trailingIcon,
                            word = trailingIconWord.orEmpty(),
                            modifier = Modifier.clickable(
                                interactionSource = source,
                                indication = null,
                                enabled = enabled,
                                onClick = onTrailingIconClick
                            ),
                            tint = tint
                        )
                    } else {
                        // Without a handler, only the plain 24dp icon is drawn, with no click
                        // target.
                        Icon(
                            painter = trailingIcon,
                            contentDescription = null,
                            modifier = iconModifier,
                            tint = tint
                        )
                    }
                }
            }
        }
    }
}

/**
 * Maps the app palette onto Material TextFieldColors for TextInput and TextInputSlim. The
 * dark-theme choice comes from the system setting, not from MainTheme. The focused and unfocused
 * labels share one gray, so only errors change the label color. The background is one of two fixed
 * literal colors, chosen by that setting.
 */
@Composable
fun getTextFieldColors(): TextFieldColors {
    // Read from the system configuration, so the chosen colors follow the device's dark mode.
    val isDark = isSystemInDarkTheme()
    return TextFieldDefaults.textFieldColors(
        textColor = MaterialTheme.colors.onSurface,
        disabledTextColor = colorResource(R.color.v3_gray500),
        backgroundColor = Color(if (isDark) 0xFF1E1E22 else 0xFFF9F9F9),
        cursorColor = MaterialTheme.colors.primary,
        errorCursorColor = MaterialTheme.colors.error,
        focusedIndicatorColor = MaterialTheme.colors.primary,
        unfocusedIndicatorColor = colorResource(if (isDark) R.color.v3_gray700 else R.color.v3_gray300),
        disabledIndicatorColor = Color.Transparent,
        errorIndicatorColor = MaterialTheme.colors.error,
        focusedLabelColor = colorResource(R.color.v3_gray400),
        unfocusedLabelColor = colorResource(R.color.v3_gray400),
        disabledLabelColor = colorResource(R.color.v3_gray500),
        errorLabelColor = MaterialTheme.colors.error,
        placeholderColor = colorResource(if (isDark) R.color.v3_gray700 else R.color.v3_gray400),
        disabledPlaceholderColor = colorResource(R.color.v3_gray500)
    )
}

/**
 * Multi-line field with a bottom indicator line and an optional filled background with rounded top
 * corners, plus a counter at the top end. An edit longer than maxLength is dropped whole, not cut:
 * with the default 500, pasting text that makes 520 characters leaves the value unchanged.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun TextArea(
    value: String,
    maxLength: Int = 500,
    maxLines: Int = 3,
    minLines: Int = 1,
    enabled: Boolean = true,
    isError: Boolean = false,
    filled: Boolean = false,
    placeholder: String? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    focusRequester: FocusRequester? = null,
    bringIntoViewRequester: BringIntoViewRequester? = null,
    onValueChange: (String) -> Unit
) {
    // TopEnd alignment overlays the counter on the field's top end corner.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopEnd
    ) {
        // A null placeholder is shown as empty text.
        val placeholderText = @Composable {
            Text(text = placeholder ?: "")
        }

        val scope = rememberCoroutineScope()

        // Only the background is overridden; every other color keeps the Material defaults.
        val extractedColors = TextFieldDefaults.textFieldColors(
            backgroundColor =
                if (filled) MainTheme.colors.inputBg
                else Color.Transparent
        )

        // The chain adds, in order, the indicator line, an optional background, an optional focus
        // requester and an optional bring-into-view hook. Each optional step leaves the modifier
        // unchanged when its feature is off.
        val focusModifier = with(TextFieldDefaults) {
            Modifier
                .fillMaxWidth()
                .indicatorLine(enabled, isError, interactionSource, extractedColors)
        }.let {
            if (filled) {
                // Only the top corners are rounded, so the bottom edge meets the indicator line
                // squarely.
                it.background(
                    extractedColors.backgroundColor(enabled).value,
                    RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
                )
            } else {
                it
            }
        }.let {
            if (focusRequester != null) {
                // Lets the caller move focus into the area; without it, the area has no external
                // focus handle.
                it.focusRequester(focusRequester)
            } else {
                it
            }
        }.let { modifier ->
            if (bringIntoViewRequester != null) {
                // Scrolls the area into view on each focus event that reports focus; the launched
                // call runs in the composition's scope.
                modifier.onFocusEvent { focusState ->
                    if (focusState.isFocused) {
                        scope.launch {
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                }
            } else modifier
        }.defaultMinSize(
            minWidth = 160.dp
        )

        // Always uses the enabled text color.
        val textStyle = MaterialTheme.typography.subtitle1.copy(color = extractedColors.textColor(true).value)

        val colored = SolidColor(extractedColors.cursorColor(isError).value)

        // Rejects the whole edit when the new text exceeds maxLength, so the caller never sees an
        // over-long value.
        val grow: (String) -> Unit = {
            if (it.length <= maxLength) {
                onValueChange(it)
            }
        }

        BasicTextField(
            value = value,
            onValueChange = grow,
            modifier = focusModifier,
            textStyle = textStyle,
            singleLine = false,
            maxLines = maxLines,
            minLines = minLines,
            interactionSource = interactionSource,
            cursorBrush = colored,
            decorationBox = { innerTextField ->
                TextFieldDefaults.TextFieldDecorationBox(
                    value = value,
                    innerTextField = innerTextField,
                    enabled = enabled,
                    singleLine = false,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    isError = isError,
                    placeholder = placeholderText,
                    colors = extractedColors,
                    contentPadding = if (filled) {
                        // The filled variant keeps the default inner padding so the text clears
                        // the background edges.
                        TextFieldDefaults.textFieldWithoutLabelPadding()
                    } else {
                        // The unfilled variant drops horizontal padding so the text lines up with
                        // content outside the area.
                        TextFieldDefaults.textFieldWithoutLabelPadding(start = 0.dp, end = 0.dp)
                    }
                )
            }
        )

        // Shows the count as text, such as "12/500" for twelve characters, at medium alpha. The
        // 12dp end padding when filled keeps the counter inside the background's inset.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            Text(
                text = "${value.length}/$maxLength",
                modifier = Modifier.padding(end = if (filled) 12.dp else 0.dp),
                style = MaterialTheme.typography.caption
            )
        }
    }
}

/**
 * Multi-line area with a rounded filled background, a counter centered on the end edge, and an
 * edit cap like TextArea's, with a default of 150 characters. Unfocused and disabled borders are
 * transparent, so a border shows when focused or in the error state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OutlinedTextArea(
    value: String,
    maxLength: Int = 150,
    maxLines: Int = 2,
    enabled: Boolean = true,
    isError: Boolean = false,
    placeholder: String? = null,
    onValueChange: (String) -> Unit
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterEnd
    ) {
        // A null placeholder is shown as empty text, in the same style as the typed text.
        val placeholderText = @Composable {
            Text(
                text = placeholder ?: "",
                style = MaterialTheme.typography.subtitle1.verticalAlignment()
            )
        }

        // Created internally and shared by the field, its decoration box and the border box, so
        // the border follows this field's own focus; callers cannot observe it.
        val composableInteractionSource = remember { MutableInteractionSource() }

        // Only the focused border gets a color from the theme; the error color stays at its
        // Material default.
        val colors = TextFieldDefaults.textFieldColors(
            backgroundColor = MainTheme.colors.inputBg,
            focusedIndicatorColor = MainTheme.colors.inputBorder,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        )

        // One shape is shared by the background and the border so their corners line up.
        val shape = RoundedCornerShape(12.dp)

        BasicTextField(
            value = value,
            onValueChange = {
                if (it.length <= maxLength) {
                    // Reached only for edits within maxLength; longer edits are dropped whole, as
                    // in TextArea.
                    onValueChange(it)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colors.backgroundColor(enabled).value, shape = shape)
                .defaultMinSize(minWidth = 160.dp),
            textStyle = MaterialTheme.typography.subtitle1.verticalAlignment().copy(
                color = colors.textColor(true).value
            ),
            singleLine = false,
            maxLines = maxLines,
            interactionSource = composableInteractionSource,
            cursorBrush = SolidColor(colors.cursorColor(isError).value),
            decorationBox = { innerTextField ->
                TextFieldDefaults.OutlinedTextFieldDecorationBox(
                    value = value,
                    innerTextField = innerTextField,
                    enabled = enabled,
                    singleLine = false,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = composableInteractionSource,
                    isError = isError,
                    placeholder = placeholderText,
                    colors = colors,
                    border = {
                        TextFieldDefaults.BorderBox(enabled, isError, composableInteractionSource, colors, shape)
                    }
                )
            }
        )

        // The counter reads like "0/150", in a small overline style placed 12dp from the end edge.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
            Text(
                text = "${value.length}/${maxLength}",
                modifier = Modifier.padding(end = 12.dp),
                color = MainTheme.colors.secondaryText,
                style = MaterialTheme.typography.overline
            )
        }
    }
}

/**
 * Renders sample text inside MainTheme; the two previews below show it in the light and dark UI
 * modes.
 */
@Composable
private fun DemoPreview() {
    MainTheme {
        Text(text = "Test")
    }
}

/**
 * Light-mode preview of the shared demo content.
 */
@Composable
@Preview(name = "Light", uiMode = Configuration.UI_MODE_NIGHT_NO)
private fun PreviewLight() {
    DemoPreview()
}

/**
 * Dark-mode preview of the shared demo content; MainTheme sees the night uiMode set here.
 */
@Composable
@Preview(name = "Dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
private fun PreviewDark() {
    DemoPreview()
}
