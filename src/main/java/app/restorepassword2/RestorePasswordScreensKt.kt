/*
 * Draws the email-code step. showRestoreContent folds its three inputs into change bits. When w
 * allows, it builds one node holding the email message, the title and a CodeInputForm, whose
 * button shows a countdown or a resend label. showEmailCode renders the formatted message that
 * names the email. Both functions finish by storing a restart object, holding their original
 * arguments, into the scope returned by m().
 */
package app.restorepassword2

import app.theme.AppThemes
import app.theme.ThemeColors
import app.theme.ThemeTypography
import mint.dating.R
import ru.dalmenix.search2.activities.restorepassword2.CodeInputForm
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2
import ru.dalmenix.search2.activities.restorepassword2.TitleText
import ru.dalmenix.search2.activities.restorepassword2.formatTimer
import ru.dalmenix.search2.activities.restorepassword2.parseMarkup

fun showEmailCode(email: String, composer: p1.o_2, changed: Int) {
    val restartComposer = composer.j(659287987)
    // Email adds 4 when X reports a change and 2 when it does not, and the caller's changed bits
    // are kept by the OR.
    val dirty = (if (restartComposer.X(email)) 4 else 2) or changed
    // (dirty and 3) != 2 is false only when X returned false and the caller set neither bit 0 nor
    // bit 1; for example, changed = 0 with an unchanged email gives dirty 2.
    if (restartComposer.w(dirty and 1, (dirty and 3) != 2)) {
        val modifier = i0.r2_2.j(
            i0.r2_2.h(28, 0.0f, 2, i0.i3_2.d(g2.h_2.a_2.b, 1.0f)),
            0.0f, 18, 0.0f, 0.0f, 13
        )
        val text = parseMarkup(
            f8.a1_2.d(R.string.restore_password_email_code_message, arrayOf<Any?>(email), restartComposer)
        )
        val color = (restartComposer.r(AppThemes.appTheme) as ThemeColors).secondaryText
        val style = s3.c3_2.a(
            (restartComposer.r(AppThemes.appTypography) as ThemeTypography).body,
            0L, 0L, null, null, null, 0L, 0, e4.v_2.i(20), null, null, 16646143
        )
        i1.nd_2.c(
            text, modifier, color, 0L, null, 0L, d4.h_2(3), 0L, 0, false, 0, 0, null, null, style,
            restartComposer, 48, 0, 130552
        )
    } else {
        restartComposer.P()
    }
    val scope = restartComposer.m()
    if (scope != null) {
        // The caller's changed is stored rather than dirty, so the next call recomputes dirty from
        // fresh X checks.
        scope.d = EmailCodeMessageRestart(email, changed)
    }
}

fun showRestoreContent(
    uiState: RestorePasswordUiState,
    enabled: Boolean,
    onEvent: (RestorePasswordEvent2) -> Unit,
    composer: p1.o_2,
    changed: Int
) {
    val restartComposer = composer.j(-1953212644)
    // Each parameter adds one of two values depending on whether the composer reports it changed:
    // uiState 4 or 2, enabled 32 or 16, onEvent 256 or 128.
    val dirty = (if (restartComposer.I(uiState)) 4 else 2) or changed or
        (if (restartComposer.c(enabled)) 32 else 16) or
        (if (restartComposer.I(onEvent)) 256 else 128)
    // Mask 0x93 keeps bits 0, 1, 4 and 7. The result equals 146 (2+16+128) only when all three
    // checks returned false and changed sets none of those bits.
    if (restartComposer.w(dirty and 1, (dirty and 0x93) != 146)) {
        val session = uiState.emailRestoreSession
        // With no email session nothing is drawn: a restart holding the same arguments is
        // registered and the function returns before M is called.
        if (session == null) {
            val scope = restartComposer.m()
            if (scope != null) {
                scope.d = EmailCodeScreenEarlyRestart(uiState, enabled, onEvent, changed)
            }
            return
        }
        val titleColor = (restartComposer.r(AppThemes.appTheme) as ThemeColors).primaryText
        val scrollModifier = a0.i3_2.c(i0.i3_2.c, a0.i3_2.a(restartComposer), false, 14)
        val horizontalAlignment = g2.b_2.a_2.n
        val measurePolicy = i0.a0_2.a(i0.f_2.c, horizontalAlignment, restartComposer, 48)
        val compositeKeyHash = java.lang.Long.hashCode(restartComposer.q())
        val localMap = restartComposer.u()
        val modifier = g2.g_2.c(scrollModifier, restartComposer)
        val nodeFactory = h3.g_2.a_2.b_5
        if (restartComposer.l() == null) {
            hp.e0_2.d()
            throw NullPointerException()
        }
        restartComposer.M()
        if (restartComposer.h()) {
            restartComposer.O(nodeFactory)
        } else {
            restartComposer.v()
        }
        p1.x4_2.b(h3.g_2.a_2.f_4, measurePolicy, restartComposer)
        p1.x4_2.b(h3.g_2.a_2.e_4, localMap, restartComposer)
        p1.x4_2.b(h3.g_2.a_2.g, compositeKeyHash, restartComposer)
        p1.x4_2.a(restartComposer, h3.g_2.a_2.h)
        p1.x4_2.b(h3.g_2.a_2.d_4, modifier, restartComposer)
        // Children go inside the node in this order: message, title, then the form. z after the
        // form ends the node.
        showEmailCode(session.email, restartComposer, 0)
        TitleText(
            hs.n0_2.b(g2.h_2.a_2.b, 14, restartComposer, R.string.restore_password_email_code_title, restartComposer),
            titleColor, restartComposer, 0
        )
        val resendSeconds = uiState.resendTimerSeconds
        val buttonText: String
        // A positive count shows the timer text built with formatTimer, while zero or a negative
        // count shows the plain resend label.
        if (resendSeconds > 0) {
            restartComposer.Y(-339196332)
            buttonText = f8.a1_2.d(
                R.string.restore_password_code_resend_timer,
                arrayOf<Any?>(formatTimer(resendSeconds)), restartComposer
            )
            restartComposer.S()
        } else {
            buttonText = sr.w_2.b(restartComposer, -339056367, R.string.restore_password_code_resend_button, restartComposer)
        }
        // Shifting by 6 moves enabled's 16/32 to 1024/2048 inside 0x1c00, and onEvent's 128/256 to
        // 8192/16384 inside 0xe000. This lines them up with the form's fourth and fifth arguments,
        // while uiState's bits stay in 0xe.
        val shifted = dirty shl 6
        CodeInputForm(
            uiState, buttonText, false, enabled, onEvent, restartComposer,
            (dirty and 0xe) or (shifted and 0x1c00) or (shifted and 0xe000), 4
        )
        restartComposer.z()
    } else {
        restartComposer.P()
    }
    // Both the drawn and the P branch reach here, and each stores the full restart holder.
    val scope = restartComposer.m() ?: return
    scope.d = EmailCodeScreenRestart(uiState, enabled, onEvent, changed)
}
