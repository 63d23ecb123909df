/*
 * Builds, in Compose, a delete-comment prompt: an outer box holding a padded column with the title
 * string and a row of confirm and dismiss buttons. Each of the three nodes follows one sequence.
 * It computes a policy, key hash, local map and materialized modifier, calls M, then O with the
 * node constructor when h() is true, else v, then pushes the values through the h3.g_2.a_2
 * setters. A Boolean state kept in the composer and onConfirm together form the confirm action.
 * onDismiss goes to the dismiss button as passed.
 */
package app.comment

import androidx.compose.runtime.MutableState
import app.theme.AppThemes
import app.theme.CustomTypography
import app.theme.ThemeColors
import app.layout.b3_2
import app.layout.e3_2
import app.layout.i3_2
import app.layout.r2_2
import app.sheet.nd_2
import mint.dating.R
import androidx.compose.runtime.Composer
import androidx.compose.runtime.x4_2

fun deleteCommentDialog(onConfirm: (Boolean) -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int) {
    var composer = composer
    composer = composer.j(-28171944)
    // When both bits 6 of changed are clear, onConfirm's check adds 4 if composer.I returns true,
    // else 2. onDismiss adds no bits.
    val realChanged = if ((changed and 6) == 0) {
        changed or if (composer.I(onConfirm)) 4 else 2
    } else {
        changed
    }
    if (composer.w(realChanged and 1, (realChanged and 0x13) != 18)) {
        // A state built from false is created and passed to composer.x only when the value read
        // equals Composer.a_2.a. Otherwise the value read is cast and used as it is.
        var checked = composer.G()
        val empty = Composer.a_2.a
        if (checked == empty) {
            checked = cj.c_2.i(false)
            composer.x(checked)
        }
        val checkedState = checked as MutableState<Boolean>
        val companion = androidx.compose.ui.Modifier.a_2.b
        val modifier = i3_2.d(companion, 1f)
        val boxPolicy = i0.n_2.d(g2.b_2.a_2.a, false)
        val keyHash = composer.q().hashCode()
        val localMap = composer.u()
        val materialized = g2.g_2.c(modifier, composer)
        val constructor = h3.g_2.a_2.b_5
        if (composer.l() == null) {
            hp.e0_2.d()
        }
        // Outer box node
        composer.M()
        if (composer.h()) {
            composer.O(constructor)
        } else {
            composer.v()
        }
        val setMeasurePolicy = h3.g_2.a_2.f_4
        x4_2.b(setMeasurePolicy, boxPolicy, composer)
        val setLocalMap = h3.g_2.a_2.e_4
        x4_2.b(setLocalMap, localMap, composer)
        val setKeyHash = h3.g_2.a_2.g
        x4_2.b(setKeyHash, keyHash, composer)
        val applyKeyHash = h3.g_2.a_2.h
        x4_2.a(composer, applyKeyHash)
        val setModifier = h3.g_2.a_2.d_4
        x4_2.b(setModifier, materialized, composer)
        val padding = 24f
        val columnModifier = i3_2.d(r2_2.i(companion, padding, 32f, padding, padding), 1f)
        val horizontal = g2.b_2.a_2.n
        val columnPolicy = i0.a0_2.a(i0.f_2.c, horizontal, composer, 48)
        val columnKeyHash = composer.q().hashCode()
        val columnLocalMap = composer.u()
        val columnMaterialized = g2.g_2.c(columnModifier, composer)
        if (composer.l() == null) {
            hp.e0_2.d()
        }
        // Column holding the title and the buttons
        composer.M()
        if (composer.h()) {
            composer.O(constructor)
        } else {
            composer.v()
        }
        x4_2.b(setMeasurePolicy, columnPolicy, composer)
        x4_2.b(setLocalMap, columnLocalMap, composer)
        // d0.p_2.a gets the key hash, the setKeyHash and applyKeyHash values and the composer.
        // These are the same inputs the box passes to two separate x4_2 calls.
        d0.p_2.a(columnKeyHash, composer, setKeyHash, composer, applyKeyHash)
        x4_2.b(setModifier, columnMaterialized, composer)
        val title = f8.a1_2.c(R.string.photo_viewer_delete_comment_title, composer)
        val titleStyle = (composer.r(AppThemes.LocalTypography) as CustomTypography).titleStyle
        val colorsLocal = AppThemes.LocalColors
        nd_2.b(title, null, (composer.r(colorsLocal) as ThemeColors).titleText, 0L, null, 0L, null, d4.h_2(3), 0L, 0, false, 0, 0, null, titleStyle,
                composer, 0, 0, 65018)
        val rowModifier = u7.n_2.b(companion, 16f, composer, companion, 1f)
        val rowPolicy = b3_2.a(i0.f_2.a, g2.b_2.a_2.j, composer, 0)
        val rowKeyHash = composer.q().hashCode()
        val rowLocalMap = composer.u()
        val rowMaterialized = g2.g_2.c(rowModifier, composer)
        if (composer.l() == null) {
            hp.e0_2.d()
        }
        // Row with the confirm and dismiss buttons
        composer.M()
        if (composer.h()) {
            composer.O(constructor)
        } else {
            composer.v()
        }
        x4_2.b(setMeasurePolicy, rowPolicy, composer)
        x4_2.b(setLocalMap, rowLocalMap, composer)
        d0.p_2.a(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
        x4_2.b(setModifier, rowMaterialized, composer)
        val weighted = e3_2.b(companion, 1f)
        val buttonHeight = 48f
        val confirmModifier = i3_2.e(weighted, buttonHeight)
        val noElevation = 0f
        val confirmElevation = i1.v_2.b(noElevation, noElevation, composer, 54, 28)
        val confirmColors = i1.v_2.a((composer.r(colorsLocal) as ThemeColors).confirmButton, 0L, 0L, 0L, composer, 0, 14)
        val cornerRadius = 28f
        val confirmShape = r0.g_2.b(cornerRadius)
        // Bits 0xe equal 4 when the caller passed 4 there or onConfirm's check added 4, and then
        // the action is rebuilt even if one is cached. With realChanged 2 the result is 2, so a
        // cached action is reused.
        val onConfirmChanged = (realChanged and 0xe) == 4
        var confirmAction = composer.G()
        if (onConfirmChanged || confirmAction == empty) {
            confirmAction = CallbackOrCheckAction(onConfirm, checkedState, 0)
            composer.x(confirmAction)
        }
        // The cached value comes back untyped, so it is cast to () -> Unit before going to the
        // button.
        i1.b0_2.a(confirmAction as () -> Unit, confirmModifier, false, null, confirmElevation, confirmShape, null, confirmColors, null,
                CallbackComposable.confirmContent, composer, 805306368, 332)
        be.s2_2.a(i3_2.n(companion, 12f), composer)
        val dismissModifier = i3_2.e(e3_2.b(companion, 1f), buttonHeight)
        val dismissElevation = i1.v_2.b(noElevation, noElevation, composer, 54, 28)
        val dismissColors = i1.v_2.a((composer.r(colorsLocal) as ThemeColors).dismissButton, 0L, 0L, 0L, composer, 0, 14)
        // The dismiss button calls onDismiss with no cached wrapper and builds its own shape from
        // the same 28f radius.
        i1.b0_2.a(onDismiss, dismissModifier, false, null, dismissElevation, r0.g_2.b(cornerRadius), null, dismissColors, null,
                CallbackComposable.dismissContent, composer, 805306368, 332)
        // Three z calls, equal in count to the M calls for the box, column and row.
        composer.z()
        composer.z()
        composer.z()
    } else {
        composer.P()
    }
    val endRestartGroup = composer.m()
    if (endRestartGroup != null) {
        // When composer.m() returns an object, it gets a RecomposeScope2 holding both callbacks
        // and the original changed, not realChanged.
        endRestartGroup.d = RecomposeScope2(onConfirm, onDismiss, changed)
    }
}
