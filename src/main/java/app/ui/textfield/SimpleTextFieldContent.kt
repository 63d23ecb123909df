/*
 * Emits a full-width box holding one text field from t0.d0_2.c, styled with theme colors gathered
 * by cc_2.d, followed by a z1.j_2.c block given 0.38 through contentAlphaLocal. Stored values are
 * read with composer.G and compared with the empty marker p1.o_2.a_2.a; a new value is built only
 * on a match. At the end, a SimpleTextFieldRestart holding the arguments is stored in the scope
 * from composer.m.
 */
package app.ui.textfield

import app.layout.i3_2
import app.sheet.cc_2
import app.graphics.layer.v2_2
import androidx.compose.runtime.x4_2
import s3.c3_2

fun drawSimpleTextField(
    value: String,
    profileUrl: Int,
    type: Int,
    interactive: Boolean,
    label: String?,
    onValueChange: (String) -> Unit,
    parentComposer: p1.o_2,
    changed: Int
) {
    val composer = parentComposer.j(-347762793)
    var currentProfileUrl = profileUrl
    var currentType = type
    var currentInteractive = interactive
    // 0x6db0 is always set; only value and label add checked bits, 4 or 2 and 131072 or 65536,
    // decided by composer.X.
    val dirty = changed or (if (composer.X(value)) 4 else 2) or 0x6db0 or (if (composer.X(label)) 131072 else 65536)
    // For example, changed = 0x80000 with both X checks false yields dirty and 0x92493 = 0x92492 =
    // 599186, so the second argument is false; a true X for value or label makes it true.
    if (composer.w(dirty and 1, (dirty and 0x92493) != 599186)) {
        val companion = g2.h_2.a_2.b
        val fullWidth = i3_2.d(companion, 1.0f)
        val boxPolicy = i0.n_2.d(g2.b_2.a_2.f, false)
        val boxHash = composer.q().hashCode()
        val boxLocals = composer.u()
        val boxModifier = g2.g_2.c(fullWidth, composer)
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
        // The box's policy, locals, hash and modifier are pushed in this order, with the h updater
        // run between the hash and the modifier.
        x4_2.b(h3.g_2.a_2.f_4, boxPolicy, composer)
        x4_2.b(h3.g_2.a_2.e_4, boxLocals, composer)
        x4_2.b(h3.g_2.a_2.g, boxHash, composer)
        x4_2.a(composer, h3.g_2.a_2.h)
        x4_2.b(h3.g_2.a_2.d_4, boxModifier, composer)
        val labelContent = z1.j_2.c(-249876776, composer, ev.f_2(1, label))
        val cachedSource = composer.G()
        val empty = p1.o_2.a_2.a
        // A new interaction source from a0.n0_2.b is made only when G returns the empty marker.
        val interactionSource = (if (cachedSource === empty) a0.n0_2.b(composer) else cachedSource) as g0.i_2
        val themeColors = d00.v_2.b
        val textColor = (composer.r(themeColors) as d00.j_2).r
        val containerColor = (composer.r(themeColors) as d00.j_2).s
        val transparent = n2.j1_2.h
        // Only four slots get values: textColor third, containerColor sixth, and transparent
        // seventh and eighth; all the rest are 0L.
        val fieldColors = cc_2.d(
            0L, 0L, textColor, 0L, 0L, containerColor, transparent, transparent, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
            composer, 2096923
        )
        val shape = r0.g_2.b(12)
        val backgroundModifier = i3_2.b(
            160f, 0.0f, 2,
            a0.o_2.b(i3_2.d(companion, 1.0f), (fieldColors.a(composer).value as n2.j1_2).a, shape)
        )
        val textStyle = c3_2.a(
            d00.v_2.c((composer.r(d00.v_2.c) as d00.m_2).g), (fieldColors.g(true, composer).value as n2.j1_2).a, 0L,
            null, null, null, 0L, 0, 0L, null, null, 16777214
        )
        val cursorBrush = v2_2((fieldColors.b(false, composer).value as n2.j1_2).a)
        var valueChange = composer.G()
        if (valueChange === empty) {
            // The forwarder is built once and stored with x; later passes reuse that same
            // instance.
            valueChange = ValueChangeForwarder(0, onValueChange)
            composer.x(valueChange)
        }
        @Suppress("UNCHECKED_CAST")
        val onChange = valueChange as (String) -> Unit
        val decorationBox = z1.j_2.c(-878426534, composer, SimpleDecorationBox(value, interactionSource, labelContent, fieldColors, shape))
        t0.d0_2.c(
            value, onChange, backgroundModifier, false, false, textStyle, null, null, false, 2, 0, null, null,
            interactionSource, cursorBrush, decorationBox, composer, (dirty and 0xe) or 0x36000000, 199680, 7384
        )
        val contentAlphaLocal = i1.q0_2.a
        val contentColor = (composer.r(i1.r0_2.a_5) as n2.j1_2).a
        if ((composer.r(i1.e0_2.a) as i1.d0_2).g()) {
            n2.l1_2.h(contentColor)
        } else {
            n2.l1_2.h(contentColor)
        }
        p1.z_2.a(contentAlphaLocal.a(0.38f), z1.j_2.c(911320925, composer, i00.n_2(1, value)), composer, 56)
        composer.z()
        // After a full pass, the restart gets 150, 2 and true; when the body is bypassed, it keeps
        // profileUrl, type and interactive as passed.
        currentProfileUrl = 150
        currentType = 2
        currentInteractive = true
    } else {
        composer.P()
    }
    val scope = composer.m()
    if (scope != null) {
        scope.d = SimpleTextFieldRestart(value, currentProfileUrl, currentType, currentInteractive, label, onValueChange, changed)
    }
}
