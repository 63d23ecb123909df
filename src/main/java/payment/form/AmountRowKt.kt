package payment.form

import app.ui.compose.Spacers
import app.ui.button.p_2
import app.theme.AppShapes
import app.theme.AppTheme
import app.theme.ThemeLocals
import f8.a1_2
import converter.e0_2
import app.layout.a0_2
import app.layout.b3_2
import app.layout.i3_2
import app.layout.j4_2
import app.layout.r2_2
import app.sheet.nd_2
import mint.dating.R
import androidx.compose.runtime.o_2
import androidx.compose.runtime.x4_2

fun amountRow(
    amount: String,
    label: String?,
    modifier: g2.h_2?,
    supportingText: String?,
    composer: o_2,
    changed: Int,
) {
    val restartComposer = composer.j(1881187004)
    val dirty0 = if ((changed and 6) == 0) {
        (if (restartComposer.X(amount)) 4 else 2) or changed
    } else {
        changed
    }
    // Модификатор не сравнивается: его биты всегда помечены как неизменные
    var dirty = (if ((changed and 0x30) == 0) dirty0 or (if (restartComposer.X(label)) 32 else 16) else dirty0) or 0x180
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (restartComposer.X(supportingText)) 2048 else 1024)
    }
    val scopeModifier: g2.h_2?
    if (restartComposer.w(dirty and 1, (dirty and 0x493) != 1170)) {
        val emptyModifier = g2.h_2.a_2.b
        val modifier3 = r2_2.j(
            r2_2.h(
                16f, 0.0f, 2,
                a0.o_2.b(
                    i3_2.d(emptyModifier, 1.0f),
                    AppTheme.colors(restartComposer).surfaceSecondary,
                    (restartComposer.r(ThemeLocals.localShapes) as AppShapes).cardShape
                )
            ),
            0.0f, 7f, 0.0f, 8f, 5
        )
        val columnPolicy = a0_2.a(i0.f_2.c, g2.b_2.a_2.m, restartComposer, 0)
        val columnKeyHash = restartComposer.q().hashCode()
        val columnLocals = restartComposer.u()
        val columnModifier = g2.g_2.c(modifier3, restartComposer)
        val nodeFactory = h3.g_2.a_2.b_5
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
        val setMeasurePolicy = h3.g_2.a_2.f_4
        x4_2.b(setMeasurePolicy, columnPolicy, restartComposer)
        val setLocals = h3.g_2.a_2.e_4
        x4_2.b(setLocals, columnLocals, restartComposer)
        val setKeyHash = h3.g_2.a_2.g
        x4_2.b(setKeyHash, columnKeyHash, restartComposer)
        val applyKeyHash = h3.g_2.a_2.h
        x4_2.a(restartComposer, applyKeyHash)
        val setModifier = h3.g_2.a_2.d_4
        x4_2.b(setModifier, columnModifier, restartComposer)

        // Строка: подпись стоимости, сумма и пояснение
        val rowPolicy = b3_2.a(i0.f_2.g(4f), g2.b_2.a_2.j, restartComposer, 6)
        val rowKeyHash = restartComposer.q().hashCode()
        val rowLocals = restartComposer.u()
        val rowModifier = g2.g_2.c(emptyModifier, restartComposer)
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
        x4_2.b(setModifier, rowModifier, restartComposer)
        val costLabel: String = a1_2.c(R.string.billing_refill_card_form_cost_1, restartComposer)
        val alignment = f3.b_2.a_5
        nd_2.b(
            costLabel, j4_2(alignment), AppTheme.colors(restartComposer).textSecondary, 0L, null, 0L, null, null,
            0L, 0, false, 0, 0, null, AppTheme.typography(restartComposer).subtitle, restartComposer, 0, 0, 65528
        )
        nd_2.b(
            amount, j4_2(alignment), AppTheme.colors(restartComposer).textStrong, 0L, null, 0L, null, null,
            0L, 0, false, 0, 0, null, AppTheme.typography(restartComposer).headline, restartComposer,
            dirty and 0xe, 0, 65528
        )
        nd_2.b(
            label, j4_2(alignment), AppTheme.colors(restartComposer).textTertiary, 0L, null, 0L, null, null,
            0L, 0, false, 0, 0, null, AppTheme.typography(restartComposer).body, restartComposer,
            (dirty shr 3) and 0xe, 0, 65528
        )
        restartComposer.z()
        // Supporting text is shown under the row, 2 below it, only when given.
        if (supportingText != null) {
            restartComposer.Y(507630171)
            Spacers.verticalSpacer(2f, restartComposer, 6)
            nd_2.b(
                supportingText, null, AppTheme.colors(restartComposer).textSecondary, 0L, null, 0L, null, null,
                0L, 0, false, 0, 0, null, AppTheme.typography(restartComposer).subtitle, restartComposer,
                (dirty shr 9) and 0xe, 0, 65530
            )
        } else {
            restartComposer.Y(505583024)
        }
        restartComposer.S()
        restartComposer.z()
        // The restart gets the modifier actually used when the body ran, or the raw parameter if
        // the body was skipped.
        scopeModifier = emptyModifier
    } else {
        restartComposer.P()
        scopeModifier = modifier
    }
    val scope = restartComposer.m()
    if (scope != null) {
        scope.d = AmountRowRestart(amount, label, scopeModifier, supportingText, changed)
    }
}
