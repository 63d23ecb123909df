/*
 * Chooses which restore-password step to draw from the RestorePasswordScreen receiver and passes
 * the same state, enabled flag and onEvent to every step. Before dispatch it adds change bits for
 * the screen, so w can decide between drawing and calling P. Each ordinal from 0 to 5 calls a
 * different step function inside a Y/S pair with its own key.
 */
package app.restorepassword2

import ru.dalmenix.search2.activities.restorepassword2.CodeScreenContent
import ru.dalmenix.search2.activities.restorepassword2.ReceiveCallContent
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordContent
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordFormContent
import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordScaffold

class ScreenContent(
    val onEvent: (RestorePasswordEvent2) -> Unit,
    val state: RestorePasswordUiState,
    val enabled: Boolean
) : en.o_2<Any?, Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val screen = receiver as RestorePasswordScreen
        val composer = composerArg as p1.o_2
        var changed = changedArg as Int
        // The ordinal is checked only when the caller left bits 1 and 2 clear: a change reported
        // by e adds 4, otherwise 2 is added. For example, changed = 0 with the same ordinal
        // becomes 2.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.e(screen.ordinal)) 4 else 2)
        }
        // Mask 0x13 keeps bits 0, 1 and 4, so the test fails only at exactly 18, for example an
        // unchanged screen (2) plus the caller's 16 with bit 0 clear.
        if (composer.w(changed and 1, (changed and 0x13) != 18)) {
            // The branches follow the enum's declaration order, so reordering or inserting
            // RestorePasswordScreen entries changes which step each screen draws.
            when (screen.ordinal) {
                0 -> {
                    composer.Y(960834123)
                    RestorePasswordFormContent(state, enabled, onEvent, composer, 0)
                    composer.S()
                }
                1 -> {
                    composer.Y(960843435)
                    RestorePasswordContent(state, enabled, onEvent, composer, 0)
                    composer.S()
                }
                2 -> {
                    composer.Y(960852879)
                    // Ordinal 2 draws the email-code step from RestorePasswordScreensKt.
                    showRestoreContent(state, enabled, onEvent, composer, 0)
                    composer.S()
                }
                3 -> {
                    composer.Y(960862442)
                    CodeScreenContent(state, enabled, onEvent, composer, 0)
                    composer.S()
                }
                4 -> {
                    composer.Y(960871921)
                    ReceiveCallContent(state, enabled, onEvent, composer, 0)
                    composer.S()
                }
                5 -> {
                    composer.Y(960881617)
                    RestorePasswordScaffold(state, enabled, onEvent, composer, 0)
                    composer.S()
                }
                else -> throw i1.mc_2.b(960833434, composer)
            }
        } else {
            composer.P()
        }
        return Unit
    }
}
