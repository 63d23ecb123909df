/*
 * Wraps a text field for callers that hold only a String. TextField remembers a full field-state
 * object built from that string, folds each new caller string into it, and routes edits through a
 * remembered handler that forwards the text to onValueChange and the whole state to
 * onTextFieldValueChange. It then hands resolved defaults and realigned change bits to
 * TextFieldContent. TextFieldContent derives placeholder visibility, suffix visibility and height,
 * and passes everything, with a TextFieldDecoration, to t0.d0_2.d. Both functions keep
 * per-parameter flags in dirty and dirty1 and register a restart lambda that calls them again.
 */
package app.country.picker

import g2.h_2
import mint.dating.R
import app.graphics.layer.v2_2
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.r0_2
import s3.c3_2
import t0.s2_2
import t0.t2_2
import frame.i0_2
import frame.u0_2

/**
 * Text field bound to a plain string [value]. The cursor and selection are kept in an internal
 * [i0_2] state whose text is replaced by [value] on every composition.
 */
fun TextField(
    modifier: h_2?,
    value: String,
    onValueChange: (String) -> Unit,
    hint: String?,
    placeholder: String?,
    enabled: Boolean,
    colors: t2_2?,
    keyboardActions: s2_2?,
    visualTransformation: u0_2?,
    suffix: String?,
    readOnly: Boolean,
    isPassword: Boolean,
    showPlaceholder: Boolean,
    alwaysShowPlaceholder: Boolean,
    onTextFieldValueChange: ((i0_2) -> Unit)?,
    parentComposer: o_2,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    // Each parameter owns a 3-bit slot, starting at bit 1, in dirty (modifier through suffix) or
    // dirty1 (readOnly onward). A slot the caller left at zero gets its upper flag (4, 32, 256, …)
    // when the composer call returns true and its lower flag (2, 16, 128, …) when it returns
    // false, and a defaulted parameter gets both flags without any call.
    val composer = parentComposer.j(824272115)
    val modifierDefault = defaults and 1
    var dirty: Int
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (composer.X(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.X(value)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.I(onValueChange)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.X(hint)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.X(placeholder)) 16384 else 8192)
    }
    var currentEnabled = enabled
    val enabledDefault = defaults and 0x20
    if (enabledDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.c(enabled)) 131072 else 65536)
    }
    var currentColors = colors
    val colorsDefault = defaults and 0x40
    if (colorsDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.X(colors)) 1048576 else 524288)
    }
    var currentKeyboardActions = keyboardActions
    val keyboardActionsDefault = defaults and 0x80
    if (keyboardActionsDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.X(keyboardActions)) 8388608 else 4194304)
    }
    val visualTransformationDefault = defaults and 0x100
    if (visualTransformationDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.X(visualTransformation)) 67108864 else 33554432)
    }
    val suffixDefault = defaults and 0x200
    if (suffixDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composer.X(suffix)) 536870912 else 268435456)
    }
    var currentReadOnly = readOnly
    val readOnlyDefault = defaults and 0x400
    var dirty1: Int
    if (readOnlyDefault != 0) {
        dirty1 = changed1 or 6
    } else if ((changed1 and 6) == 0) {
        dirty1 = changed1 or (if (composer.c(readOnly)) 4 else 2)
    } else {
        dirty1 = changed1
    }
    var currentIsPassword = isPassword
    val isPasswordDefault = defaults and 0x800
    if (isPasswordDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composer.c(isPassword)) 32 else 16)
    }
    // Slot of a parameter that is always passed as null.
    if ((defaults and 0x1000) != 0) {
        dirty1 = dirty1 or 0x180
    } else if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (composer.X(null)) 256 else 128)
    }
    var currentShowPlaceholder = showPlaceholder
    if ((changed1 and 0xc00) == 0) {
        // A defaulted showPlaceholder gets 1024 without calling composer.c, because its real value
        // is computed later from placeholder; those bits are then cleared with 0x1c00.inv().
        dirty1 = dirty1 or (if ((defaults and 0x2000) == 0 && composer.c(showPlaceholder)) 2048 else 1024)
    }
    var currentAlwaysShowPlaceholder = alwaysShowPlaceholder
    val alwaysShowPlaceholderDefault = defaults and 0x4000
    if (alwaysShowPlaceholderDefault != 0) {
        dirty1 = dirty1 or 0x6000
    } else if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or (if (composer.c(alwaysShowPlaceholder)) 16384 else 8192)
    }
    val callbackDefault = defaults and 0x8000
    if (callbackDefault != 0) {
        dirty1 = dirty1 or 0x30000
    } else if ((changed1 and 0x30000) == 0) {
        dirty1 = dirty1 or (if (composer.I(onTextFieldValueChange)) 131072 else 65536)
    }
    val currentVisualTransformation: u0_2?
    val currentSuffix: String?
    val currentCallback: ((i0_2) -> Unit)?
    if (composer.w(dirty and 1, (dirty and 0x12492493) != 306783378 || (0x12493 and dirty1) != 74898)) {
        composer.K()
        val empty = o_2.a_2.a
        // The restart lambda below sets bit 0 of changed; with that bit set and composer.R()
        // false, defaults are not recomputed and the passed-in values, resolved on an earlier
        // pass, are reused.
        if ((changed and 1) != 0 && !composer.R()) {
            composer.P()
            currentVisualTransformation = visualTransformation
            currentSuffix = suffix
            currentCallback = onTextFieldValueChange
            if ((defaults and 0x2000) != 0) {
                dirty1 = dirty1 and 0x1c00.inv()
            }
        } else {
            // Each default applies only when its bit in defaults is set; enabled falls back to
            // false, and showPlaceholder falls back to placeholder != null, so passing a
            // placeholder is enough to turn it on.
            if (modifierDefault != 0) {
                currentModifier = h_2.a_2.b
            }
            if (enabledDefault != 0) {
                currentEnabled = false
            }
            if (colorsDefault != 0) {
                currentColors = t2_2.g
            }
            if (keyboardActionsDefault != 0) {
                currentKeyboardActions = s2_2.g
            }
            currentVisualTransformation = if (visualTransformationDefault != 0) u0_2.a_2.a else visualTransformation
            currentSuffix = if (suffixDefault != 0) null else suffix
            if (readOnlyDefault != 0) {
                currentReadOnly = false
            }
            currentIsPassword = if (isPasswordDefault != 0) false else currentIsPassword
            if ((defaults and 0x2000) != 0) {
                currentShowPlaceholder = placeholder != null
                dirty1 = dirty1 and 0x1c00.inv()
            }
            if (alwaysShowPlaceholderDefault != 0) {
                currentAlwaysShowPlaceholder = false
            }
            if (callbackDefault != 0) {
                // The no-op default is stored on the first pass and the same instance is read back
                // afterwards.
                var defaultCallback = composer.G()
                if (defaultCallback === empty) {
                    defaultCallback = { _: i0_2 -> }
                    composer.x(defaultCallback)
                }
                @Suppress("UNCHECKED_CAST")
                currentCallback = defaultCallback as (i0_2) -> Unit
            } else {
                currentCallback = onTextFieldValueChange
            }
        }
        composer.A()
        // Created once, from the value seen on the first pass; later passes read the same holder,
        // so state written by the handler below survives them.
        var stateHolder = composer.G()
        if (stateHolder === empty) {
            stateHolder = cj.c_2.i(i0_2(value, 0L, 6))
            composer.x(stateHolder)
        }
        @Suppress("UNCHECKED_CAST")
        val textFieldValueState = stateHolder as d2_2<i0_2>
        // Recomputed from the stored state and the current value on every pass; composer.X on the
        // result decides whether the write-back lambda is rebuilt.
        val textFieldValue = i0_2.a(textFieldValueState.value, value)
        val textFieldValueChanged = composer.X(textFieldValue)
        var syncEffect = composer.G()
        if (textFieldValueChanged || syncEffect === empty) {
            syncEffect = { textFieldValueState.value = textFieldValue }
            composer.x(syncEffect)
        }
        @Suppress("UNCHECKED_CAST")
        val syncTextFieldValue = syncEffect as () -> Unit
        r0_2.a
        // The write of textFieldValue into the holder is not done inline; the remembered lambda is
        // handed to composer.B instead.
        composer.B(syncTextFieldValue)
        // Recreated whenever value's slot reads 32: a caller switching from "a" to "ab" gives a
        // fresh holder with "ab", so an edit that yields "ab" does not call onValueChange again.
        val valueChanged = (dirty and 0x70) == 32
        var lastTextHolder = composer.G()
        if (valueChanged || lastTextHolder === empty) {
            lastTextHolder = cj.c_2.i(value)
            composer.x(lastTextHolder)
        }
        @Suppress("UNCHECKED_CAST")
        val lastTextState = lastTextHolder as d2_2<String>
        val callback = currentCallback
        // The handler captures lastTextState, onValueChange and callback, so it is rebuilt when
        // the callback slot reads 131072, composer.X returns true for lastTextState, or
        // onValueChange's slot reads 256.
        val handlerChanged = ((dirty1 and 0x70000) == 131072) or composer.X(lastTextState) or ((dirty and 0x380) == 256)
        var handler = composer.G()
        if (handlerChanged || handler === empty) {
            // Keeps the full field state and reports the text only when it actually changed.
            handler = { newValue: i0_2 ->
                textFieldValueState.value = newValue
                val newText = newValue.a.c
                if (lastTextState.value != newText) {
                    // Only text differences reach onValueChange, while callback below still
                    // receives every new state, including one whose text equals the stored text.
                    lastTextState.value = newText
                    onValueChange(newText)
                }
                callback?.invoke(newValue)
            }
            composer.x(handler)
        }
        @Suppress("UNCHECKED_CAST")
        val handleValueChange = handler as (i0_2) -> Unit
        // Shifting right by 3 moves hint, placeholder and enabled down one slot, to where
        // TextFieldContent expects them, so hint's 2048 becomes 256. The slots of value and
        // onValueChange are dropped, so TextFieldContent checks textFieldValue and the handler
        // itself. colors through suffix keep their positions, and dirty1 and 0xfffe drops bit 0
        // and the callback slot.
        val shifted = dirty shr 3
        TextFieldContent(
            currentModifier,
            textFieldValue,
            hint,
            placeholder,
            currentEnabled,
            handleValueChange,
            currentColors,
            currentKeyboardActions,
            currentVisualTransformation,
            currentSuffix,
            currentReadOnly,
            currentIsPassword,
            currentShowPlaceholder,
            currentAlwaysShowPlaceholder,
            composer,
            (dirty and 0xe) or (shifted and 0x380) or (shifted and 0x1c00) or (shifted and 0xe000) or
                (0x380000 and dirty) or (0x1c00000 and dirty) or (0xe000000 and dirty) or (0x70000000 and dirty),
            dirty1 and 0xfffe,
        )
    } else {
        // Skipped pass: the raw parameters are kept so the restart lambda passes them on as
        // received.
        composer.P()
        currentVisualTransformation = visualTransformation
        currentSuffix = suffix
        currentCallback = onTextFieldValueChange
    }
    // When composer.m() returns a scope, its d field gets a lambda that calls TextField again with
    // the resolved values and changed or 1, so the default branch above is bypassed unless
    // composer.R() is true.
    val scope = composer.m()
    if (scope != null) {
        scope.d = { nextComposer: o_2, _: Int ->
            TextField(
                currentModifier,
                value,
                onValueChange,
                hint,
                placeholder,
                currentEnabled,
                currentColors,
                currentKeyboardActions,
                currentVisualTransformation,
                currentSuffix,
                currentReadOnly,
                currentIsPassword,
                currentShowPlaceholder,
                currentAlwaysShowPlaceholder,
                currentCallback,
                nextComposer,
                changed or 1,
                changed1,
                defaults,
            )
        }
    }
}

/**
 * Draws the text field; the height grows from 60 to 68 when the placeholder can be shown above the text.
 */
fun TextFieldContent(
    modifier: h_2?,
    textFieldValue: i0_2,
    hint: String?,
    placeholder: String?,
    enabled: Boolean,
    onValueChange: (i0_2) -> Unit,
    colors: t2_2?,
    keyboardActions: s2_2?,
    visualTransformation: u0_2?,
    suffix: String?,
    readOnly: Boolean,
    isPassword: Boolean,
    showPlaceholder: Boolean,
    alwaysShowPlaceholder: Boolean,
    parentComposer: o_2,
    changed: Int,
    changed1: Int,
) {
    // Same slot layout as TextField, except that textFieldValue and onValueChange sit in the
    // second and sixth slots and there are no defaults, so every slot the caller left at zero is
    // checked here.
    val composer = parentComposer.j(1006936633)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.X(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.X(textFieldValue)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.X(hint)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.X(placeholder)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.c(enabled)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composer.I(onValueChange)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.X(colors)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.X(keyboardActions)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.X(visualTransformation)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composer.X(suffix)) 536870912 else 268435456)
    }
    var dirty1: Int
    if ((changed1 and 6) == 0) {
        dirty1 = (if (composer.c(readOnly)) 4 else 2) or changed1
    } else {
        dirty1 = changed1
    }
    if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composer.c(isPassword)) 32 else 16)
    }
    // Slot of a parameter that is always passed as null.
    if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (composer.X(null)) 256 else 128)
    }
    if ((changed1 and 0xc00) == 0) {
        dirty1 = dirty1 or (if (composer.c(showPlaceholder)) 2048 else 1024)
    }
    if ((changed1 and 0x6000) == 0) {
        dirty1 = dirty1 or (if (composer.c(alwaysShowPlaceholder)) 16384 else 8192)
    }
    // Same lower-flag test as in TextField; dirty1 has five slots here, hence the mask 0x2493 and
    // 9362.
    if (composer.w(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x2493) != 9362)) {
        composer.K()
        if ((changed and 1) != 0 && !composer.R()) {
            composer.P()
        }
        composer.A()
        val shape = r0.g_2.b(16)
        // With placeholder "X", showPlaceholder true and alwaysShowPlaceholder false, an empty
        // field already reserves space (height 68), but placeholderVisible stays false until
        // textFieldValue.a.c is non-empty; with alwaysShowPlaceholder true it is visible even when
        // empty.
        val reservesPlaceholderSpace = placeholder != null && (showPlaceholder || alwaysShowPlaceholder)
        val placeholderVisible = if (placeholder != null) {
            if (!alwaysShowPlaceholder) {
                showPlaceholder && textFieldValue.a.c.length > 0
            } else {
                true
            }
        } else {
            false
        }
        // The suffix is shown only together with a visible placeholder, never on its own.
        val suffixVisible = suffix != null && placeholderVisible
        val height = if (reservesPlaceholderSpace) 68f else 60f
        val fontSize = e4.v_2.i(24)
        val textColor = n3.a_2.a(R.color.tabor_base_primary_text_color, composer)
        // Change bits for the callee are rebuilt from this function's slots: textFieldValue goes
        // to slot 0, onValueChange to slot 1, modifier to slot 2 and readOnly to slot 4. colors
        // and keyboardActions keep slots 6 and 7, 0x36000000 gives the constant true and 1 in
        // slots 8 and 9 both flags, and visualTransformation moves to slot 1 of the second int.
        t0.d0_2.d(
            textFieldValue,
            onValueChange,
            modifier,
            false,
            readOnly,
            c3_2(textColor, fontSize, null, null, null, 0L, null, 0, 0, 0L, 16777212),
            colors,
            keyboardActions,
            true,
            1,
            0,
            visualTransformation,
            null,
            v2_2(n3.a_2.a(R.color.base_color_primary, composer)),
            z1.j_2.c(
                -495592266,
                composer,
                TextFieldDecoration(
                    enabled,
                    shape,
                    suffix,
                    suffixVisible,
                    height,
                    placeholderVisible,
                    textFieldValue,
                    hint,
                    isPassword,
                    placeholder,
                ),
            ),
            composer,
            ((dirty shr 3) and 0xe) or 0x36000000 or ((dirty shr 12) and 0x70) or ((dirty shl 6) and 0x380) or
                (0xe000 and (dirty1 shl 12)) or (dirty and 0x380000) or (dirty and 0x1c00000),
            ((dirty shr 21) and 0x70) or 0x30000,
            13320,
        )
    } else {
        // Skipped pass; the restart lambda below still repeats the call with the same arguments.
        composer.P()
    }
    val scope = composer.m()
    if (scope != null) {
        scope.d = { nextComposer: o_2, _: Int ->
            TextFieldContent(
                modifier,
                textFieldValue,
                hint,
                placeholder,
                enabled,
                onValueChange,
                colors,
                keyboardActions,
                visualTransformation,
                suffix,
                readOnly,
                isPassword,
                showPlaceholder,
                alwaysShowPlaceholder,
                nextComposer,
                changed or 1,
                changed1,
            )
        }
    }
}
