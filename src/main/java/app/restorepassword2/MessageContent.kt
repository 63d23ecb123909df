/*
 * Shows the state's phoneServerErrorText as a SubtitleText and substitutes an empty string when
 * that text is null.
 */
package app.restorepassword2

import ru.dalmenix.search2.activities.restorepassword2.SubtitleText

class MessageContent(val state: RestorePasswordUiState) : en.o_2<Any?, Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as p1.o_2
        SubtitleText(state.phoneServerErrorText ?: "", composer, 0)
        return Unit
    }
}
