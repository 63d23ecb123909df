package payment.form

import app.ui.n0_2
import app.ui.o0_2
import app.ui.u_2
import app.ui.y1_2
import app.reader.q_2
import app.ui.compose.Spacers
import app.ui.button.p_2
import app.theme.AppShapes
import app.theme.AppTheme
import app.theme.ThemeLocals
import f8.a1_2
import converter.e0_2
import app.layout.a0_2
import app.layout.b2_2
import app.layout.b3_2
import app.layout.i3_2
import app.layout.r2_2
import app.sheet.nd_2
import l2.d0_2
import l2.g0_2
import mint.dating.R
import app.graphics.layer.v2_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.x4_2
import s3.c3_2
import t0.s2_2
import t0.t1_2
import t0.t2_2
import frame.u0_2

/**
 * Height used when the layout is not expanded or the field has no label.
 */
@JvmField
val collapsedHeight = 56f

/**
 * Height used only when the expanded layout is on and a label is given.
 */
@JvmField
val expandedHeight = 60f

fun cardNumberField(
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    modifier: g2.h_2?,
    label: String?,
    supportingText: String?,
    keyboardOptions: t2_2?,
    visualTransformation: u0_2?,
    onHelpClick: (() -> Unit)?,
    onImeAction: (() -> Unit)?,
    enabled: Boolean,
    composer: o_2,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    val restartComposer = composer.j(158627754)
    // Маска изменений: по два бита на параметр, биты в defaults означают значение по умолчанию
    var dirty = if ((changed and 6) == 0) {
        (if (restartComposer.X(value)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (restartComposer.X(placeholder)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (restartComposer.I(onValueChange)) 256 else 128)
    }
    // Bit 8 of defaults marks the modifier as omitted. Its slot is then set to 0xc00 and no
    // comparison is made.
    val modifierDefault = defaults and 8
    var modifierValue = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.X(modifier)) 2048 else 1024)
    }
    val labelDefault = defaults and 0x10
    var labelValue = label
    if (labelDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (restartComposer.X(label)) 16384 else 8192)
    }
    val supportingTextDefault = defaults and 0x20
    var supportingTextValue = supportingText
    if (supportingTextDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (restartComposer.X(supportingText)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (restartComposer.X(keyboardOptions)) 1048576 else 524288)
    }
    val visualTransformationDefault = defaults and 0x80
    if (visualTransformationDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (restartComposer.X(visualTransformation)) 8388608 else 4194304)
    }
    val helpClickDefault = defaults and 0x100
    if (helpClickDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (restartComposer.I(onHelpClick)) 67108864 else 33554432)
    }
    val imeActionDefault = defaults and 0x200
    if (imeActionDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (restartComposer.I(onImeAction)) 536870912 else 268435456)
    }
    val dirty1 = if ((changed1 and 6) == 0) {
        changed1 or (if (restartComposer.c(enabled)) 4 else 2)
    } else {
        changed1
    }
    // These are assigned in both branches so the restart lambda always gets a value. The skipped
    // branch passes the raw parameters through.
    val helpClick: (() -> Unit)?
    val imeAction: (() -> Unit)?
    val visualTransformationValue: u0_2?
    if (restartComposer.w(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 3) != 2)) {
        // Omitted defaults are resolved only when the body runs. The restart keeps the original
        // defaults, so they are resolved again next time.
        val emptyModifier = g2.h_2.a_2.b
        if (modifierDefault != 0) {
            modifierValue = emptyModifier
        }
        if (labelDefault != 0) {
            labelValue = null
        }
        if (supportingTextDefault != 0) {
            supportingTextValue = null
        }
        visualTransformationValue = if (visualTransformationDefault != 0) u0_2.a_2.a else visualTransformation
        helpClick = if (helpClickDefault != 0) null else onHelpClick
        val imeActionValue = if (imeActionDefault != 0) null else onImeAction
        val expandedLayout = ThemeLocals.isExpandedFieldLayout(restartComposer)
        val empty = o_2.a_2.a
        // G() returns the empty sentinel on first composition. The source is created once and
        // reused from the slot after that.
        val rememberedSource = restartComposer.G()
        val interactionSource = (if (rememberedSource === empty) n0_2.b(restartComposer) else rememberedSource) as g0.i_2
        val rememberedHelpSource = restartComposer.G()
        val helpInteractionSource =
            (if (rememberedHelpSource === empty) n0_2.b(restartComposer) else rememberedHelpSource) as g0.i_2
        // Focus is read from the field's own interaction source. The help icon has a separate
        // source, so pressing it does not count as field focus.
        val isFocused = q_2.a(interactionSource, restartComposer, 6)
        val rememberedFocusRequester = restartComposer.G()
        val focusRequester =
            (if (rememberedFocusRequester === empty) t1_2.a(restartComposer) else rememberedFocusRequester) as d0_2
        val shape = (restartComposer.r(ThemeLocals.localShapes) as AppShapes).inputShape
        val borderColor: Long
        // Border priority: error first, then accent if focused and enabled, else the plain border.
        // A disabled field never shows the accent.
        if (supportingTextValue != null) {
            // Each branch is a group with its own key, so switching branches does not reuse
            // another branch's slots.
            restartComposer.Y(2117443642)
            borderColor = AppTheme.colors(restartComposer).borderError
            restartComposer.S()
        } else if ((isFocused.value as Boolean) && enabled) {
            restartComposer.Y(2117445755)
            borderColor = AppTheme.colors(restartComposer).accent
            restartComposer.S()
        } else {
            restartComposer.Y(2117447385)
            borderColor = AppTheme.colors(restartComposer).border
            restartComposer.S()
        }
        // The label is shown only when focused or when there is at least one character. An empty
        // unfocused field shows no label.
        val isLabelVisible = labelValue != null && ((isFocused.value as Boolean) || value.length > 0)
        // 60 only if both conditions hold, otherwise 56.
        val height = if (expandedLayout && labelValue != null) expandedHeight else collapsedHeight
        // The alpha is applied to the whole column, so a disabled field also dims its error text.
        val alpha = if (enabled) 1.0f else 0.5f
        val alphaModifier = k2.a_2.a(modifierValue, alpha)

        // Колонка: строка поля и текст ошибки под ней
        val columnPolicy = a0_2.a(i0.f_2.c, g2.b_2.a_2.m, restartComposer, 0)
        val columnKeyHash = restartComposer.q().hashCode()
        val columnLocals = restartComposer.u()
        val columnModifier = g2.g_2.c(alphaModifier, restartComposer)
        val nodeFactory = h3.g_2.a_2.b_5
        // Emitting a layout node needs an applier. Without one this throws instead of emitting.
        if (restartComposer.l() == null) {
            e0_2.d()
            throw NullPointerException()
        }
        restartComposer.M()
        // h() is true while inserting: a new node is created. Otherwise the existing node is
        // reused.
        if (restartComposer.h()) {
            restartComposer.O(nodeFactory)
        } else {
            restartComposer.v()
        }
        val setMeasurePolicy = h3.g_2.a_2.f_4
        // The measure policy, locals and key hash are set before the modifier. The modifier goes
        // last, as in every other node here.
        x4_2.b(setMeasurePolicy, columnPolicy, restartComposer)
        val setLocals = h3.g_2.a_2.e_4
        x4_2.b(setLocals, columnLocals, restartComposer)
        val setKeyHash = h3.g_2.a_2.g
        x4_2.b(setKeyHash, columnKeyHash, restartComposer)
        val applyKeyHash = h3.g_2.a_2.h
        x4_2.a(restartComposer, applyKeyHash)
        val setModifier = h3.g_2.a_2.d_4
        x4_2.b(setModifier, columnModifier, restartComposer)

        // Строка: поле ввода и иконка помощи
        val fieldModifier = u_2.a(
            a0.o_2.b(
                i3_2.e(i3_2.d(emptyModifier, 1.0f), height),
                AppTheme.colors(restartComposer).surfaceSecondary,
                shape
            ),
            1f,
            borderColor,
            shape
        )
        val horizontalPadding = 12f
        val rowModifier = r2_2.h(horizontalPadding, 0.0f, 2, fieldModifier)
        val verticalAlignment = g2.b_2.a_2.k
        val rowPolicy = b3_2.a(i0.f_2.a, verticalAlignment, restartComposer, 48)
        val rowKeyHash = restartComposer.q().hashCode()
        val rowLocals = restartComposer.u()
        val rowMaterialized = g2.g_2.c(rowModifier, restartComposer)
        if (restartComposer.l() == null) {
            e0_2.d()
            throw NullPointerException()
        }
        restartComposer.M()
        if (restartComposer.h()) {
            restartComposer.O(nodeFactory)
        } else {
            restartComposer.v()
        }
        x4_2.b(setMeasurePolicy, rowPolicy, restartComposer)
        x4_2.b(setLocals, rowLocals, restartComposer)
        p_2.a(rowKeyHash, restartComposer, setKeyHash, restartComposer, applyKeyHash)
        x4_2.b(setModifier, rowMaterialized, restartComposer)
        // This is a constant check and never fails for 1.0.
        if (!(1.0f > 0.0)) {
            j0.a_2.a("invalid weight; must be greater than zero")
        }
        // A weight of 1 with fill makes the text field take all remaining row width, leaving only
        // the help icon's share.
        val textFieldModifier = g0_2.a(i3_2.c(b2_2(1.0f, true), 1.0f), focusRequester)
        val textStyle = c3_2.a(
            AppTheme.typography(restartComposer).input,
            AppTheme.colors(restartComposer).textPrimary,
            0L, null, null, null, 0L, 0, 0L, null, null, 16777214
        )
        val cursorBrush = v2_2(AppTheme.colors(restartComposer).accent)
        // Обработчик действия клавиатуры пересоздаётся только при смене onImeAction
        val imeActionChanged = if ((dirty and 0x70000000) != 536870912) 0 else 1
        var rememberedImeAction = restartComposer.G()
        // The remembered handler is kept unless onImeAction changed or nothing is stored yet. If
        // the lambda changes but is reported "same", the old capture stays.
        if (imeActionChanged == 0 && rememberedImeAction !== empty) {
            imeAction = imeActionValue
        } else {
            imeAction = imeActionValue
            val handler: (Any?) -> Unit = { imeActionValue?.invoke() }
            rememberedImeAction = handler
            restartComposer.x(handler)
        }
        @Suppress("UNCHECKED_CAST")
        val imeActionCallback = rememberedImeAction as (Any?) -> Unit
        t0.d0_2.c(
            value, onValueChange, textFieldModifier, enabled, false, textStyle, keyboardOptions,
            s2_2(imeActionCallback, null, null, 62), true, 0, 0, visualTransformationValue, null,
            interactionSource, cursorBrush,
            z1.j_2.c(
                -1454810687, restartComposer,
                CardFieldDecoration(isLabelVisible, expandedLayout, labelValue, value, placeholder)
            ),
            restartComposer,
            (dirty and 0xe) or 0x6000000 or ((dirty shr 3) and 0x70) or ((dirty1 shl 9) and 0x1c00) or (dirty and 0x380000),
            ((dirty shr 18) and 0x70) or 0x30c00,
            5648
        )
        // The help icon appears only with a click handler. It is 24 wide, sits after a 12 gap, and
        // is disabled together with the field.
        if (helpClick != null) {
            restartComposer.Y(1806956577)
            Spacers.horizontalSpacer(horizontalPadding, restartComposer, 6)
            y1_2.a(
                n3.c_2.a(R.drawable.icn_xs_question_grey, 0, restartComposer),
                a1_2.c(R.string.nav_faq, restartComposer),
                o0_2.b(i3_2.k(emptyModifier, 24f), helpInteractionSource, null, enabled, null, helpClick, 24),
                null, null, 0.0f, null, restartComposer, 8, 120
            )
        } else {
            // The empty group uses a different key so the slot layout stays aligned when the icon
            // appears or disappears.
            restartComposer.Y(1801217950)
        }
        restartComposer.S()
        // This closes the row node. The later z() closes the column.
        restartComposer.z()
        // Supporting text is shown as error text 4 below the field. The same value also turns the
        // border to the error color.
        if (supportingTextValue != null) {
            restartComposer.Y(1790280)
            Spacers.verticalSpacer(4f, restartComposer, 6)
            nd_2.b(
                supportingTextValue, r2_2.h(horizontalPadding, 0.0f, 2, emptyModifier),
                AppTheme.colors(restartComposer).textError, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                AppTheme.typography(restartComposer).caption, restartComposer, ((dirty shr 15) and 0xe) or 0x30, 0,
                65528
            )
        } else {
            restartComposer.Y(-4581150)
        }
        restartComposer.S()
        restartComposer.z()
    } else {
        // P() skips the body and leaves earlier output in place.
        restartComposer.P()
        helpClick = onHelpClick
        imeAction = onImeAction
        visualTransformationValue = visualTransformation
    }
    // The restart lambda is called with the original changed and defaults flags.
    val scope = restartComposer.m()
    if (scope != null) {
        scope.d = CardFieldRestart(
            value, placeholder, onValueChange, modifierValue, labelValue, supportingTextValue, keyboardOptions,
            visualTransformationValue, helpClick, imeAction, enabled, changed, changed1, defaults
        )
    }
}
