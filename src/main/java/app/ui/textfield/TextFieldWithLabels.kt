/*
 * Draws a column holding a clickable box that contains one text field from t0.d0_2.c, a
 * placeholder with animated alpha, and optional leading and trailing icons. A cached
 * RequestFocusAction, run on clicks of the box, holds the same focusRequester that is attached to
 * the field's modifier. The same colors object feeds a4.q_2.a, the clickable box, the zb_2
 * indicator and the text field. Finally, a TextFieldWithLabelsRestart holding the possibly
 * replaced enabled flag and transformation is stored in the scope from composer.m.
 */
package app.ui.textfield

import app.layout.i3_2
import app.layout.r2_2
import app.sheet.nd_2
import app.sheet.q3_2
import app.sheet.zb_2
import app.graphics.layer.v2_2
import androidx.compose.runtime.x4_2
import s3.c3_2

fun drawTextField(
    value: String,
    modifier: g2.h_2,
    enabled: Boolean,
    label: String?,
    leadingIcon: s2.b_2?,
    trailingIcon: s2.b_2?,
    onTrailingClick: (() -> Unit)?,
    textConfig: x3.u0_2,
    colors: g0.i_2,
    complaintType: t0.t2_2,
    startAlignment: t0.s2_2,
    onValueChange: (String) -> Unit,
    parentComposer: p1.o_2,
    changed: Int
) {
    val composer = parentComposer.j(2002425013)
    // Each parameter's bits are computed only when the caller left them zero. For example, value
    // gets 4 when composer.X(value) is true, else 2; nonzero bits under mask 6 are kept from
    // changed.
    var dirty = if ((changed and 6) == 0) (if (composer.X(value)) 4 else 2) or changed else changed
    // 0x180 is always set here with no check, as is 0x6c00000 later.
    dirty = (if ((changed and 0x30) == 0) dirty or (if (composer.X(modifier)) 32 else 16) else dirty) or 0x180
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.X(label)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (if ((0x8000 and changed) == 0) composer.X(leadingIcon) else composer.I(leadingIcon)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (if ((0x40000 and changed) == 0) composer.X(trailingIcon) else composer.I(trailingIcon)) 131072 else 65536)
    }
    dirty = (if ((0x180000 and changed) == 0) dirty or (if (composer.I(onTrailingClick)) 1048576 else 524288) else dirty) or 0x6c00000
    if ((0x30000000 and changed) == 0) {
        dirty = dirty or (if (composer.X(colors)) 536870912 else 268435456)
    }
    val dirty2 = (if (composer.X(complaintType)) 4 else 2) or
        (if (composer.X(startAlignment)) 32 else 16) or
        (if (composer.I(onValueChange)) 256 else 128)
    var isEnabled = enabled
    val transformation: x3.u0_2
    // A mismatch on either mask makes the second argument true. For example, dirty2 = 2 or 16 or
    // 128 = 146 matches on its half, leaving the outcome to dirty.
    if (composer.w(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty2 and 0x93) != 146)) {
        composer.K()
        // The caller's enabled flag and transformation are only kept when the defaults are skipped.
        if ((changed and 1) != 0 && !composer.R()) {
            composer.P()
            transformation = textConfig
        } else {
            // The defaults are x3.u0_2.a_2.a and isEnabled = true, whatever enabled was passed.
            transformation = x3.u0_2.a_2.a
            isEnabled = true
        }
        composer.A()
        // (dirty shr 27) and 0xe moves colors' bits down: 536870912 becomes 4 and 268435456
        // becomes 2.
        val isFocused = a4.q_2.a(colors, composer, (dirty shr 27) and 0xe).value as Boolean
        val fieldColors = be.o3_2.a(composer)
        val placeholderColor = (fieldColors.f(isEnabled, composer).value as n2.j1_2).a
        val columnPolicy = i0.a0_2.a(i0.f_2.c, g2.b_2.a_2.m, composer, 0)
        val columnHash = composer.q().hashCode()
        val columnLocals = composer.u()
        val companion = g2.h_2.a_2.b
        val columnModifier = g2.g_2.c(companion, composer)
        val nodeFactory = h3.g_2.a_2.b_5
        if (composer.l() == null) {
            hp.e0_2.d()
        }
        composer.M()
        if (composer.h()) {
            composer.O(nodeFactory)
        } else {
            composer.v()
        }
        val measurePolicySetter = h3.g_2.a_2.f_4
        x4_2.b(measurePolicySetter, columnPolicy, composer)
        val localMapSetter = h3.g_2.a_2.e_4
        x4_2.b(localMapSetter, columnLocals, composer)
        val keyHashSetter = h3.g_2.a_2.g
        x4_2.b(keyHashSetter, columnHash, composer)
        val nodeUpdater = h3.g_2.a_2.h
        x4_2.a(composer, nodeUpdater)
        val modifierSetter = h3.g_2.a_2.d_4
        x4_2.b(modifierSetter, columnModifier, composer)
        val cachedRequester = composer.G()
        val empty = p1.o_2.a_2.a
        val focusRequester = (if (cachedRequester === empty) t0.t1_2.a(composer) else cachedRequester) as l2.d0_2
        val sizedModifier = i3_2.a(i0.u1_2.b(modifier, i0.v1_2.Min), 160f, 34)
        var requestFocusOnClick = composer.G()
        // RequestFocusAction is built once, stored with x, and reused on later passes.
        if (requestFocusOnClick === empty) {
            requestFocusOnClick = RequestFocusAction(0, focusRequester)
            composer.x(requestFocusOnClick)
        }
        @Suppress("UNCHECKED_CAST")
        val clickableModifier = a0.o0_2.b(sizedModifier, colors, null, isEnabled, null, requestFocusOnClick as Function0<Unit>, 24)
        val topStart = g2.b_2.a_2.a
        val boxPolicy = i0.n_2.d(topStart, false)
        val boxHash = composer.q().hashCode()
        val boxLocals = composer.u()
        val boxModifier = g2.g_2.c(clickableModifier, composer)
        if (composer.l() == null) {
            hp.e0_2.d()
        }
        composer.M()
        if (composer.h()) {
            composer.O(nodeFactory)
        } else {
            composer.v()
        }
        x4_2.b(measurePolicySetter, boxPolicy, composer)
        x4_2.b(localMapSetter, boxLocals, composer)
        d0.p_2.a(boxHash, composer, keyHashSetter, composer, nodeUpdater)
        x4_2.b(modifierSetter, boxModifier, composer)
        val fontWeight = w3.o_2.c
        val fontSize = e4.v_2.i(16)
        val letterSpacing = e4.v_2.g(0.15)
        val baseStyle = c3_2(0L, fontSize, fontWeight, null, null, letterSpacing, null, 0, 0, 0L, 16777081)
        // Horizontal room is left for the icons when they are present.
        val fieldPadding = r2_2.b(if (leadingIcon != null) 26f else 8f, 0.0f, if (trailingIcon != null) 48f else 8f, 0.0f, 10)
        val fullWidth = i3_2.d(companion, 1.0f)
        val indicatorWidth = 1f
        val indicatorModifier = g2.g_2.a(fullWidth, i3.c3_2.a_5, zb_2(isEnabled, colors, fieldColors, indicatorWidth, indicatorWidth))
        val topPadding = 7f
        val bottomPadding = 8f
        // Modifier order is: indicator, then 7 top and 8 bottom padding, then fieldPadding, with
        // focusRequester attached last.
        val fieldModifier = l2.g0_2.a(r2_2.e(r2_2.j(indicatorModifier, 0.0f, topPadding, 0.0f, bottomPadding, 5), fieldPadding), focusRequester)
        val fieldStyle = d00.v_2.c(
            c3_2.a(baseStyle, (fieldColors.g(isEnabled, composer).value as n2.j1_2).a, 0L, null, null, null, 0L, 0, 0L,
                null, null, 16777214)
        )
        val cursorBrush = v2_2((fieldColors.b(false, composer).value as n2.j1_2).a)
        // dirty2 shl 18 lifts complaintType's 4 or 2 to 0x100000 or 0x80000 inside 0x380000, and
        // startAlignment's 32 or 16 to 0x800000 or 0x400000 inside 0x1c00000; (dirty2 shr 3) and
        // 0x70 turns onValueChange's 256 or 128 into 32 or 16.
        val shiftedFlags = dirty2 shl 18
        // In the second mask, (dirty shr 18) and 0x1c00 moves colors' 536870912 to 0x800, and
        // (dirty shr 21) and 0x70 turns the fixed 0x6000000 into 0x30.
        t0.d0_2.c(
            value, onValueChange, fieldModifier, false, false, fieldStyle, complaintType, startAlignment, true, 1, 0,
            transformation, null, colors, cursorBrush, null, composer,
            (dirty and 0xe) or 0x36000000 or ((dirty2 shr 3) and 0x70) or (0x380000 and shiftedFlags) or (shiftedFlags and 0x1c00000),
            ((dirty shr 21) and 0x70) or ((dirty shr 18) and 0x1c00), 37912
        )
        // The placeholder is only shown while the field is empty.
        val currentPlaceholder = if (label != null && label.length > 0 && value.length == 0) label else null
        // An empty label counts as no label. The two branches use different Y keys, -8989703 and
        // -8989702, and each ends with S.
        if (currentPlaceholder == null) {
            composer.Y(-8989703)
            composer.S()
        } else {
            composer.Y(-8989702)
            val focusChanged = composer.c(isFocused)
            var visibilityState = composer.G()
            // A new PlaceholderVisibility is built from isFocused and stored with x when
            // composer.c(isFocused) is true or G returned the empty marker.
            if (focusChanged || visibilityState === empty) {
                visibilityState = cj.c_2.d(PlaceholderVisibility(isFocused))
                composer.x(visibilityState)
            }
            // The target is 1f when the state's value is true and 0f otherwise; y.g_2.b gets
            // y.m_2.d(250, 0, null, 6) with the label textAlphaAnimate.
            val placeholderAlpha = y.g_2.b(
                if ((visibilityState as p1.r4_2<*>).value as Boolean) 1.0f else 0.0f,
                y.m_2.d(250, 0, null, 6), "textAlphaAnimate", null, composer, 3120, 20
            )
            val placeholderStyle = d00.v_2.c(
                c3_2.a(baseStyle, placeholderColor, 0L, null, null, null, 0L, 0, 0L, null, null, 16777214)
            )
            // Uses the same 7 top, 8 bottom and fieldPadding as the field, but without the
            // indicator or focusRequester.
            val placeholderModifier = r2_2.e(r2_2.j(companion, 0.0f, topPadding, 0.0f, bottomPadding, 5), fieldPadding)
            val alphaChanged = composer.X(placeholderAlpha)
            var alphaBlock = composer.G()
            // AlphaLayerBlock is rebuilt when composer.X(placeholderAlpha) is true or G returned
            // the empty marker, then applied through n2.u1_2.a.
            if (alphaChanged || alphaBlock === empty) {
                alphaBlock = AlphaLayerBlock(0, placeholderAlpha)
                composer.x(alphaBlock)
            }
            @Suppress("UNCHECKED_CAST")
            nd_2.b(
                currentPlaceholder, n2.u1_2.a(placeholderModifier, alphaBlock as Function1<n2.v1_2, Unit>), 0L, 0L, null, 0L,
                null, null, 0L, 2, false, 1, 0, null, placeholderStyle, composer, 0, 3120, 55292
            )
            composer.S()
        }
        val boxScope = i0.t_2.a
        // The leading icon gets a 24f box placed by boxScope.a with g2.b_2.a_2.d, tinted with the
        // theme's c color.
        if (leadingIcon != null) {
            composer.Y(-1662824314)
            val iconModifier = boxScope.a(i3_2.k(companion, 24f), g2.b_2.a_2.d)
            val iconPolicy = i0.n_2.d(g2.b_2.a_2.e, false)
            val iconHash = composer.q().hashCode()
            val iconLocals = composer.u()
            val iconBoxModifier = g2.g_2.c(iconModifier, composer)
            if (composer.l() == null) {
                hp.e0_2.d()
            }
            composer.M()
            if (composer.h()) {
                composer.O(nodeFactory)
            } else {
                composer.v()
            }
            x4_2.b(measurePolicySetter, iconPolicy, composer)
            x4_2.b(localMapSetter, iconLocals, composer)
            d0.p_2.a(iconHash, composer, keyHashSetter, composer, nodeUpdater)
            x4_2.b(modifierSetter, iconBoxModifier, composer)
            // (dirty shr 12) and 0xe turns leadingIcon's 16384 or 8192 into 4 or 2.
            q3_2.a(leadingIcon, null, null, (composer.r(d00.v_2.b) as d00.j_2).c, composer, ((dirty shr 12) and 0xe) or 0x38, 4)
            composer.z()
        } else {
            // Both absent-icon branches use key -16384535, and the S after each if/else runs on
            // either path.
            composer.Y(-16384535)
        }
        composer.S()
        if (trailingIcon != null) {
            composer.Y(-1662808853)
            val iconModifier = boxScope.a(r2_2.j(companion, 0.0f, 0.0f, 6f, 0.0f, 11), g2.b_2.a_2.f)
            val iconPolicy = i0.n_2.d(topStart, false)
            val iconHash = composer.q().hashCode()
            val iconLocals = composer.u()
            val iconBoxModifier = g2.g_2.c(iconModifier, composer)
            if (composer.l() == null) {
                hp.e0_2.d()
            }
            composer.M()
            if (composer.h()) {
                composer.O(nodeFactory)
            } else {
                composer.v()
            }
            x4_2.b(measurePolicySetter, iconPolicy, composer)
            x4_2.b(localMapSetter, iconLocals, composer)
            d0.p_2.a(iconHash, composer, keyHashSetter, composer, nodeUpdater)
            x4_2.b(modifierSetter, iconBoxModifier, composer)
            val iconTint = (composer.r(d00.v_2.b) as d00.j_2).b
            var trailingModifier = i3_2.k(companion, 24f)
            // Only a non-null onTrailingClick makes the icon clickable, with the same colors and
            // isEnabled as the box.
            if (onTrailingClick != null) {
                trailingModifier = a0.o0_2.b(trailingModifier, colors, null, isEnabled, null, onTrailingClick, 24)
            }
            // (dirty shr 15) and 0xe turns trailingIcon's 131072 or 65536 into 4 or 2.
            q3_2.a(trailingIcon, null, trailingModifier, iconTint, composer, 0x38 or ((dirty shr 15) and 0xe), 0)
            composer.z()
        } else {
            composer.Y(-16384535)
        }
        composer.S()
        composer.z()
        composer.z()
    } else {
        composer.P()
        // When the body is bypassed, the caller's textConfig and enabled pass straight to the
        // restart.
        transformation = textConfig
    }
    val scope = composer.m()
    if (scope != null) {
        // The restart gets the original changed flags, not dirty or dirty2.
        scope.d = TextFieldWithLabelsRestart(
            value, modifier, isEnabled, label, leadingIcon, trailingIcon, onTrailingClick, transformation, colors,
            complaintType, startAlignment, onValueChange, changed
        )
    }
}
