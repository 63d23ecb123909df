/*
 * Draws a bordered input row built on BasicTextField over a TextFieldState, with a label that
 * fades in and moves up when text exists, a placeholder for empty text, an optional hint, an icon
 * at the end and an error line under the row. Every colour comes from one TextFieldColors set,
 * looked up with enabled, isError and the shared interaction source. The field's vertical padding
 * animates between two pairs of values as the label moves. When a BringIntoViewRequester is given,
 * gaining focus scrolls the field into view after 500 ms through DelayedValidation. While the
 * field stays focused, each global layout pass scrolls it in again at once through
 * ValidationCoroutine, and LayoutListenerHandle removes that listener when the effect is disposed.
 */
package app.ui.textfield

import android.view.ViewTreeObserver
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.maxLength
import androidx.compose.foundation.text.input.then
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppThemes
import app.theme.CustomShapes
import app.theme.CustomTypography
import app.theme.ThemeColors
import app.theme.inputBackground
import app.theme.inputBorder
import app.theme.inputBorderError
import app.theme.inputBorderFocused
import app.theme.inputCursor
import app.theme.inputDisabled
import app.theme.inputError
import app.theme.inputHint
import app.theme.inputText
import app.theme.withAppFont
import app.ui.html.thenIf
import kotlinx.coroutines.launch
import mint.dating.R

/**
 * Field with an optional floating label, placeholder, hint, trailing icon and error line.
 * interactionSource is shared by the row, the field and the icon; focusRequester is attached to
 * the field. isError is passed to every TextFieldColors lookup, so it switches the border, cursor,
 * label, icon and error text to error colours. The default maxLength of Int.MAX_VALUE sets no
 * practical cap.
 */
@Composable
fun TextInput2(
    state: TextFieldState,
    modifier: Modifier,
    enabled: Boolean = true,
    label: String? = null,
    placeholder: String?,
    leadingIcon: Painter? = null,
    trailingIcon: (() -> Unit)? = null,
    errorMessage: String? = null,
    hint: String? = null,
    isError: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    lineLimits: TextFieldLineLimits = TextFieldLineLimits.SingleLine,
    maxLength: Int = Int.MAX_VALUE,
    focusRequester: FocusRequester = remember { FocusRequester() },
    bringIntoViewRequester: BringIntoViewRequester? = null,
    labelTextStyle: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.15.sp,
        lineHeight = 18.sp
    ),
    placeholderTextStyle: TextStyle = TextStyle(
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.15.sp,
        lineHeight = 13.sp
    ),
    errorTextStyle: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.15.sp,
        lineHeight = 18.sp
    ),
    inputTransformation: InputTransformation? = null
) {
    // Focus is read from the interaction source that BasicTextField also receives, so it follows
    // the field's own focus interactions.
    val isFocused = interactionSource.collectIsFocusedAsState()
    // The layout listener is created once per view inside DisposableEffect, so it reads this
    // updated holder to see the current focus rather than the value captured when it was made.
    val focused = rememberUpdatedState(isFocused.value)

    // One colour set serves the border, background, text, cursor, placeholder, label, icon tint
    // and error line. Focused and unfocused labels share inputHint, so only disabled and error
    // change the label colour.
    val textFieldColors = TextFieldDefaults.textFieldColors(
        textColor = AppThemes.colors.inputText,
        disabledTextColor = AppThemes.colors.inputDisabled,
        backgroundColor = AppThemes.colors.inputBackground,
        cursorColor = AppThemes.colors.inputCursor,
        errorCursorColor = AppThemes.colors.inputError,
        focusedIndicatorColor = AppThemes.colors.inputBorderFocused,
        unfocusedIndicatorColor = AppThemes.colors.inputBorder,
        disabledIndicatorColor = AppThemes.colors.inputBorder,
        errorIndicatorColor = AppThemes.colors.inputBorderError,
        focusedLabelColor = AppThemes.colors.inputHint,
        unfocusedLabelColor = AppThemes.colors.inputHint,
        disabledLabelColor = AppThemes.colors.inputDisabled,
        errorLabelColor = AppThemes.colors.inputError,
        placeholderColor = AppThemes.colors.inputHint,
        disabledPlaceholderColor = AppThemes.colors.inputDisabled
    )

    // Main layout
    Column {
        // Enabled and unfocused gives a transparent background, disabled gives the theme's
        // disabled background, and enabled and focused gives inputBackground. For example, tapping
        // an enabled field switches it from transparent to inputBackground.
        val backgroundColor = if (enabled && !isFocused.value) {
            Color.Transparent
        } else if (!enabled) {
            ThemeColors.current.inputBackgroundDisabled
        } else {
            textFieldColors.backgroundColor(enabled).value
        }

        // Use predefined shapes from theme
        val containerShape = CustomShapes.current.input

        // The caller's modifier sizes the whole row. A click anywhere on the row moves focus to
        // the field, with no ripple, and the 1 dp border takes the error, focused, unfocused or
        // disabled indicator colour.
        Row(
            modifier = modifier
                .background(backgroundColor, containerShape)
                .border(
                    1.dp,
                    textFieldColors.indicatorColor(enabled, isError, interactionSource).value,
                    containerShape
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled
                ) { focusRequester.requestFocus() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The same 12 dp side padding goes on the field, the placeholder and the label, so all
            // three start at the same x.
            val contentPadding = PaddingValues(start = 12.dp, end = 12.dp)

            // True only when a label is given and the text is non-empty. derivedStateOf reads
            // state.text, so typing updates it without rebuilding the remember, which is keyed on
            // label alone.
            val labelUp = remember(label) {
                derivedStateOf { label != null && state.text.isNotEmpty() }
            }
            // When the label is up, top padding grows from 17 to 23 dp and bottom padding shrinks
            // from 14 to 8 dp. Both pairs add up to 31 dp, so the field's height stays the same
            // while the text moves down under the label.
            val animatedTop = animateDpAsState(
                if (labelUp.value) 23.dp else 17.dp,
                tween(250),
                label = "placeholderOffsetAnimate"
            )
            // Without a label the padding stays fixed at 17 and 14 dp, whatever the animations
            // hold.
            val topPadding = if (label != null) animatedTop.value else 17.dp
            val animatedBottom = animateDpAsState(
                if (labelUp.value) 8.dp else 14.dp,
                tween(250),
                label = "placeholderOffsetAnimate"
            )
            val bottomPadding = if (label != null) animatedBottom.value else 14.dp

            // weight(1f) gives the field all the row width that the hint and icon leave, with a
            // floor of 160 by 56 dp.
            Box(modifier = Modifier.weight(1f).defaultMinSize(160.dp, 56.dp)) {
                // The scope belongs to this composition, so the scroll coroutines launched below
                // are cancelled when the field leaves it.
                val scope = rememberCoroutineScope()

                // The padding comes before focusRequester in the chain, and onFocusChanged may be
                // appended below, which is why this is a var.
                var fieldModifier = Modifier
                    .padding(top = topPadding, bottom = bottomPadding)
                    .padding(contentPadding)
                    .focusRequester(focusRequester)
                if (bringIntoViewRequester != null) {
                    // Each focus gain launches a new coroutine that waits 500 ms and then brings
                    // the field into view. Losing focus launches nothing.
                    fieldModifier = fieldModifier.onFocusChanged { focusState ->
                        if (focusState.isFocused) {
                            scope.launch { DelayedValidation(bringIntoViewRequester).invokeSuspend() }
                        }
                    }
                }

                // Handle input transformation
                val maxLengthTransformation = InputTransformation.maxLength(maxLength)
                // maxLength runs first: an edit that would take the text past maxLength is
                // reverted before the caller's transformation sees it.
                val transformation = if (inputTransformation != null) {
                    maxLengthTransformation.then(inputTransformation)
                } else {
                    maxLengthTransformation
                }

                // A disabled field is read-only but not disabled. Input text uses labelTextStyle.
                BasicTextField(
                    state = state,
                    modifier = fieldModifier,
                    readOnly = !enabled,
                    inputTransformation = transformation,
                    textStyle = withAppFont(labelTextStyle.copy(color = textFieldColors.textColor(enabled).value)),
                    keyboardOptions = keyboardOptions,
                    lineLimits = lineLimits,
                    interactionSource = interactionSource,
                    cursorBrush = SolidColor(textFieldColors.cursorColor(isError).value)
                )

                // The listener is added once per LocalView and is re-added only if that view
                // changes. Without a requester, no listener is ever added.
                if (bringIntoViewRequester != null) {
                    val view = LocalView.current
                    // Keeps a focused field in view when the layout changes
                    DisposableEffect(view) {
                        // Global layout passes can fire many times. Each one while the field is
                        // focused launches a new scroll with no delay.
                        val listener = ViewTreeObserver.OnGlobalLayoutListener {
                            if (focused.value) {
                                scope.launch { ValidationCoroutine(bringIntoViewRequester).invokeSuspend() }
                            }
                        }
                        // The handle returned as the effect result removes this same listener
                        // instance on dispose, so none is left on the view tree after the field
                        // leaves composition.
                        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
                        LayoutListenerHandle(view, listener)
                    }
                }

                // The placeholder colour depends only on enabled, while the label colour also
                // follows isError.
                val placeholderColor = textFieldColors.placeholderColor(enabled).value
                val labelColor = textFieldColors.labelColor(enabled, isError, interactionSource).value

                // The placeholder is composed only when it is non-empty and the field holds no
                // text. As soon as text is entered it leaves composition.
                val placeholderText = if (placeholder != null && placeholder.isNotEmpty() && state.text.isEmpty()) {
                    placeholder
                } else {
                    null
                }
                if (placeholderText != null) {
                    // The alpha animates between 1 and 0 over 250 ms as state.text becomes empty
                    // or non-empty.
                    val placeholderVisible = remember { derivedStateOf { state.text.isEmpty() } }
                    val placeholderAlpha = animateFloatAsState(
                        if (placeholderVisible.value) 1f else 0f,
                        tween(250),
                        label = "textAlphaAnimate"
                    )
                    // The placeholder uses the field's padding, so it sits where typed text would
                    // appear. It is limited to one line for SingleLine and unlimited otherwise,
                    // and it uses errorTextStyle.
                    Text(
                        text = placeholderText,
                        modifier = Modifier
                            .padding(top = topPadding, bottom = bottomPadding)
                            .padding(contentPadding)
                            .graphicsLayer { alpha = placeholderAlpha.value },
                        color = placeholderColor,
                        maxLines = if (lineLimits == TextFieldLineLimits.SingleLine) 1 else Int.MAX_VALUE,
                        style = errorTextStyle
                    )
                }

                // Label
                val hasLabel = label != null && label.isNotEmpty()
                // labelUp needs only a non-null label, but drawing needs a non-empty one. An empty
                // label therefore still shifts the padding when text exists, yet nothing is drawn.
                if (hasLabel) {
                    // The label is fully visible only while the text is non-empty and fades out
                    // over 250 ms when the text is cleared.
                    val labelAlpha = animateFloatAsState(
                        if (labelUp.value) 1f else 0f,
                        tween(250),
                        label = "textAlphaAnimate"
                    )
                    // Font size that ignores the system font scale
                    val labelFontSize = with(LocalDensity.current) { placeholderTextStyle.fontSize.value.dp.toSp() }
                    // hasLabel already rules out null, but a smart cast cannot follow through a
                    // separate Boolean, hence the !!. The font size turns the style's sp number
                    // into dp and back, so the glyphs keep that dp height. For example, 13 sp at
                    // font scale 1.3 becomes 10 sp, which still renders at 13 dp.
                    Text(
                        text = label!!,
                        modifier = Modifier
                            .padding(contentPadding)
                            .padding(top = 8.dp)
                            .graphicsLayer { alpha = labelAlpha.value },
                        color = labelColor,
                        fontSize = labelFontSize,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = withAppFont(placeholderTextStyle)
                    )
                }
            }

            // Decides whether the icon box is drawn and trims the hint's end padding from 12 to 8
            // dp, since the icon box adds its own 12 dp.
            val imageIcon: Boolean = isError || leadingIcon != null

            // Hint
            if (hint != null) {
                // The hint sits after the weighted field, with the field's vertical padding so
                // that it lines up with the typed text. It uses the placeholder colour and is
                // limited to one line.
                Text(
                    text = hint,
                    modifier = Modifier
                        .padding(top = topPadding, bottom = bottomPadding)
                        .padding(end = if (imageIcon) 8.dp else 12.dp),
                    color = textFieldColors.placeholderColor(enabled).value,
                    maxLines = 1,
                    style = withAppFont(errorTextStyle)
                )
            }

            if (imageIcon) {
                // The fixed 16 dp top padding places the 24 dp icon, independent of the animated
                // field padding.
                Box(modifier = Modifier.padding(top = 16.dp, end = 12.dp)) {
                    if (isError) {
                        // With isError set, a fixed drawable replaces leadingIcon. Its tint is
                        // looked up with the error flag always true.
                        Icon(
                            painter = painterResource(R.drawable.ic_image_error),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = textFieldColors.labelColor(enabled, true, interactionSource).value
                        )
                    } else {
                        // leadingIcon is non-null here because imageIcon holds and isError is
                        // false. The empty fallback only satisfies the non-null onClick. The click
                        // modifier applies only when trailingIcon is set.
                        Icon(
                            painter = leadingIcon!!,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp).thenIf(
                                trailingIcon != null,
                                Modifier.clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    role = Role.Button,
                                    onClick = trailingIcon ?: {}
                                )
                            ),
                            tint = ThemeColors.current.inputIcon
                        )
                    }
                }
            }
        }

        // Shown below the bordered row, coloured with isError as the error flag.
        if (errorMessage != null) {
            // This resolves to inputError when isError is set, inputHint when enabled and
            // inputDisabled when disabled. A message passed with isError false therefore shows in
            // the hint colour.
            Text(
                text = errorMessage,
                modifier = Modifier.padding(horizontal = 12.dp).padding(top = 4.dp),
                color = textFieldColors.labelColor(enabled, isError, interactionSource).value,
                fontSize = 13.sp,
                style = CustomTypography.current.caption
            )
        }
    }
}
