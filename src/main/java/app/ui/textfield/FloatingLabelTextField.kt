/*
 * Draws a rounded, bordered input with an overlaid label or placeholder, an optional trailing icon
 * and optional supporting text below. The caller owns the value: edits from typing and from
 * autofill both go out through onValueChange. Focus interactions collected from interactionSource
 * drive the container colour and the label animations. The separate inputFocused state is shared
 * between the input and a keyboard effect. Which of three label modes is drawn depends on whether
 * placeholder, label or both are non-null.
 */
package app.ui.textfield

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateInt
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppTypography
import app.theme.withAppFontFamily
import app.ui.icon.TrailingIconContent
import mint.dating.R

/**
 * Text field with a label that moves between the field and a floated position,
 * an optional trailing icon and optional supporting text below the field.
 */
@Composable
fun FloatingTextField(
    value: String,
    modifier: Modifier,
    enabled: Boolean = true,
    label: String?,
    placeholder: String? = null,
    trailingIcon: s2.b_2? = null,
    onTrailingIconClick: (() -> Unit)? = null,
    supportingText: String? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    visualTransformation: x3.u0_2 = x3.u0_2.a_2.a,
    keyboardActions: t0.t2_2,
    keyboardOptions: t0.s2_2 = t0.s2_2(),
    singleLine: Boolean = true,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    autofillTypes: List<AutofillType>? = null,
    focusRequester: FocusRequester = remember { FocusRequester() },
    bringIntoViewRequester: p0.a_2? = null,
    textStyle: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = w3.o_2.a_2.a(), letterSpacing = 0.15.sp),
    floatedLabelStyle: TextStyle = TextStyle(fontSize = 13.sp, fontWeight = w3.o_2.a_2.a(), letterSpacing = 0.15.sp),
    labelStyle: TextStyle = TextStyle(fontSize = 18.sp, fontWeight = w3.o_2.a_2.a(), letterSpacing = 0.15.sp),
    onAutofill: en.n_2? = null,
    fieldStyle: FieldStyle = FieldStyle(),
    colors: i1.a1_2 = be.o3_2.a(),
    iconContentDescription: String? = null,
    onValueChange: (String) -> Unit
) {
    // Tracks focus interactions on interactionSource, the same source handed to the clickable, the
    // border and label colour lookups, and the input, so all of them react to one focus state.
    val isFocused = interactionSource.collectIsFocusedAsState().value

    // This is a separate flag from isFocused, handed to both the keyboard effect and the input; it
    // is plain remembered state, so it starts at false again whenever this call leaves and
    // re-enters composition.
    val inputFocused = remember { mutableStateOf(false) }

    // Wrapping these in rememberUpdatedState lets the long-running effect below read the latest
    // values without being restarted when they change.
    val imeVisible = rememberUpdatedState(i0.a4_2.a_2.c().c.d.value)
    val currentUiService = rememberUpdatedState(i3.j2_2.c().current)
    val imeInsets = i0.a4_2.a_2.c().c
    val imeTargetInsets = i0.a4_2.a_2.c().s
    val imeSourceInsets = i0.a4_2.a_2.c().r

    // The effect restarts only when the focus flag's value, enabled or bringIntoViewRequester
    // changes; the block built on other recompositions is ignored, which is why changing values
    // are passed in as state holders.
    LaunchedEffect(
        inputFocused.value,
        enabled,
        bringIntoViewRequester,
        ImeBringIntoViewEffect(
            enabled,
            bringIntoViewRequester,
            inputFocused,
            imeSourceInsets,
            imeTargetInsets,
            imeInsets,
            currentUiService,
            imeVisible
        )
    )

    Column {
        // Read to pick the container colour and handed to the autofill fill handler and the input,
        // so a fill can switch the field's colour.
        val isAutofilled = remember { mutableStateOf(false) }
        // The autofill node below is kept until autofillTypes changes, so its fill handler must
        // read callbacks through these holders to reach the latest lambdas.
        val currentOnAutofill = rememberUpdatedState(onAutofill)
        val currentOnValueChange = rememberUpdatedState(onValueChange)
        // One size is shared by the corner radius, the icon button padding and the supporting text
        // inset.
        val spacing = 12.dp

        // Autofilled input is tinted; otherwise a custom background wins over the state colors.
        val containerColor = when {
            // Order matters: an autofilled field is tinted even if a custom background is set, and
            // a custom background beats both the enabled and disabled colours. Example: disabled,
            // not autofilled, with a custom background, the result is the custom background;
            // enabled and focused with none of these, it is colors.a().
            readBooleanState(isAutofilled) -> n2.j1_2.c(n2.j1_2.g, 0.15f)
            fieldStyle.backgroundColor != n2.j1_2.i -> fieldStyle.backgroundColor
            enabled && !isFocused -> n2.j1_2.h
            !enabled -> colorResource(R.color.v3_gray100)
            else -> colors.a().value
        }

        Box(
            modifier = i0.i3_2.a(modifier, 160.dp, fieldStyle.minHeight)
                .background(containerColor, RoundedCornerShape(spacing))
                .border(1.dp, colors.c(enabled, false, interactionSource).value, RoundedCornerShape(spacing))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled
                ) {
                    // Tapping anywhere in the rounded box, not only on the text, moves focus to
                    // the input through the shared requester; no ripple is drawn and taps do
                    // nothing while disabled.
                    focusRequester.requestFocus()
                }
        ) {
            // The 48.dp end inset keeps the input and label text from running under the trailing
            // icon.
            val paddingValues = PaddingValues(
                start = fieldStyle.horizontalPadding,
                end = if (trailingIcon != null) 48.dp else fieldStyle.horizontalPadding
            )
            val view = LocalView.current
            val autofill = LocalAutofill.current
            val autofillTree = LocalAutofillTree.current
            // A node is built only when autofill types are given, and a new one is built for each
            // distinct list; it is stored in the tree under its id so autofill can reach it.
            val autofillNode = remember(autofillTypes) {
                if (autofillTypes != null) {
                    val node = AutofillNode(
                        autofillTypes = autofillTypes,
                        onFill = AutofillFillHandler(isAutofilled, currentOnAutofill, currentOnValueChange)
                    )
                    autofillTree.children[node.id] = node
                    node
                } else {
                    null
                }
            }
            val onFocusChanged = remember(autofillNode, view) { AutofillFocusHandler(autofillNode, view) }

            // The input is the Box's first child, so the label, placeholder and icon drawn after
            // it are stacked above it.
            CompositionLocalProvider(
                t0.j_2.b provides n2.j1_2.h,
                content = FloatingTextFieldInput(
                    fieldStyle,
                    paddingValues,
                    focusRequester,
                    textStyle,
                    colors,
                    enabled,
                    value,
                    maxLines,
                    onFocusChanged,
                    currentOnAutofill,
                    currentOnValueChange,
                    keyboardActions,
                    keyboardOptions,
                    singleLine,
                    minLines,
                    visualTransformation,
                    interactionSource,
                    autofillNode,
                    autofill,
                    inputFocused,
                    isAutofilled
                )
            )

            // In the floating mode the label colour animates between these two: textColor while
            // resting inside the field, labelColor once floated.
            val textColor = colors.f(enabled).value
            val labelColor = colors.d(enabled, false, interactionSource).value

            if (placeholder != null && label != null) {
                // The text sits inside the field as the placeholder and floats up as the label.
                val labelFloatedState = remember(isFocused, value) {
                    derivedStateOf(LabelFloatedCondition(isFocused, value))
                }
                // All four animations share this transition and a 250 ms tween, so offset, size,
                // colour and text swap move together; translationY moves the drawn label without
                // changing layout.
                val labelTransition = updateTransition(isLabelFloated(labelFloatedState), label = "transition_p2l")
                val labelOffsetState = labelTransition.animateDp(transitionSpec = { tween(250) }) { floated ->
                    if (floated) (-13).dp else 0.dp
                }
                val labelSizeState = labelTransition.animateFloat(transitionSpec = { tween(250) }) { floated ->
                    if (floated) floatedLabelStyle.fontSize.value else labelStyle.fontSize.value
                }
                val labelColorState = labelTransition.animateColor(transitionSpec = { tween(250) }) { floated ->
                    if (floated) labelColor else textColor
                }
                // The text swaps partway through rather than at the start. Example: when floating,
                // the int runs 0 to 2 and the placeholder shows until it reaches 1, then the
                // label; when sinking, the label shows until it drops below 1.
                val labelSwapState = labelTransition.animateInt(transitionSpec = { tween(250) }) { floated ->
                    if (floated) 2 else 0
                }
                val labelText = if (getAnimatedInt(labelSwapState) >= 1) label else placeholder
                // The size is cleared from the style so the only size applied is the animated
                // value passed as fontSize.
                val labelTextStyle = withAppFontFamily(textStyle.copy(fontSize = TextUnit.Unspecified))
                Text(
                    text = labelText,
                    modifier = Modifier
                        .padding(paddingValues)
                        .align(Alignment.CenterStart)
                        .graphicsLayer { translationY = labelOffsetState.value.toPx() },
                    color = getAnimatedColor(labelColorState),
                    fontSize = getAnimatedFloat(labelSizeState).sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = labelTextStyle
                )
            } else if (placeholder != null) {
                // Nothing is drawn for an empty placeholder or a non-empty value. Example: value
                // "a" hides the placeholder whether focused or not.
                val placeholderText = if (placeholder.isNotEmpty() && value.isEmpty()) placeholder else null
                if (placeholderText != null) {
                    val placeholderVisible = remember(isFocused) {
                        derivedStateOf(PlaceholderVisibleCondition(isFocused))
                    }
                    // The placeholder only fades, and its opacity follows the derived boolean over
                    // 250 ms.
                    val placeholderAlpha = animateFloatAsState(
                        if (isHintAlphaOn(placeholderVisible)) 1f else 0f,
                        tween(250),
                        label = "textAlphaAnimate"
                    )
                    val placeholderStyle = withAppFontFamily(labelStyle.copy(color = textColor))
                    Text(
                        text = placeholderText,
                        modifier = Modifier
                            .padding(paddingValues)
                            .align(Alignment.CenterStart)
                            .graphicsLayer { alpha = placeholderAlpha.value },
                        style = placeholderStyle
                    )
                }
            } else if (label != null) {
                // An empty label draws nothing. Otherwise the label is not centred: it sits at the
                // Box's top start below labelTopPadding and only fades, never moving or resizing.
                val labelText = if (label.isNotEmpty()) label else null
                if (labelText != null) {
                    val labelVisible = remember(labelText, isFocused) {
                        derivedStateOf(LabelVisibleCondition(labelText, isFocused))
                    }
                    val labelAlpha = animateFloatAsState(
                        if (isPlaceholderAlphaOn(labelVisible)) 1f else 0f,
                        tween(250),
                        label = "textAlphaAnimate"
                    )
                    val fixedLabelStyle = withAppFontFamily(floatedLabelStyle.copy(color = labelColor))
                    Text(
                        text = labelText,
                        modifier = Modifier
                            .padding(paddingValues)
                            .padding(top = fieldStyle.labelTopPadding)
                            .graphicsLayer { alpha = labelAlpha.value },
                        style = fixedLabelStyle
                    )
                }
            }

            if (trailingIcon != null) {
                Box(
                    modifier = Modifier
                        .padding(end = fieldStyle.horizontalPadding)
                        .align(Alignment.CenterEnd)
                ) {
                    val trailingIconContent = TrailingIconContent(trailingIcon, fieldStyle, iconContentDescription)
                    // Without a click handler the icon is drawn plain; with one it is wrapped in
                    // an IconButton that adds 12.dp of horizontal padding on top of the end inset.
                    if (onTrailingIconClick == null) {
                        trailingIconContent()
                    } else {
                        IconButton(
                            onClick = onTrailingIconClick,
                            modifier = Modifier.padding(horizontal = spacing),
                            content = trailingIconContent
                        )
                    }
                }
            }
        }

        // The supporting text sits below the Box in the Column and uses the same colour lookup as
        // the label. The explicit 13.sp replaces the caption style's size.
        if (supportingText != null) {
            val supportingTextStyle = LocalAppTypography.current.caption()
            Text(
                text = supportingText,
                modifier = Modifier
                    .padding(horizontal = spacing)
                    .padding(top = 4.dp),
                color = colors.d(enabled, false, interactionSource).value,
                fontSize = 13.sp,
                style = supportingTextStyle
            )
        }
    }
}

/**
 * These helpers only return state.value; because they are called while composing
 * FloatingTextField, each read subscribes that call so a change in the state causes it to
 * recompose.
 */
fun readBooleanState(state: MutableState<Boolean>): Boolean = state.value
fun getAnimatedFloat(state: State<Float>): Float = state.value
fun getAnimatedColor(state: State<n2.j1_2>): n2.j1_2 = state.value
fun getAnimatedInt(state: State<Int>): Int = state.value
fun isHintAlphaOn(state: State<Boolean>): Boolean = state.value
fun isPlaceholderAlphaOn(state: State<Boolean>): Boolean = state.value
fun isLabelFloated(state: State<Boolean>): Boolean = state.value
