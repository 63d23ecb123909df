/*
 * Chooses the subtitle text from state.phoneServerErrorKind. EMPTY and VALIDATION each map to
 * their own group key and string resource, resolved through sr.w_2.b. A null kind produces an
 * empty string inside a Y/S pair. SubtitleText is called in both non-throwing cases, so the
 * subtitle is drawn even when blank.
 */
package app.restorepassword2

import mint.dating.R
import ru.dalmenix.search2.activities.restorepassword2.SubtitleText
import ru.dalmenix.search2.repositories.RestorePasswordRepository

class PhoneErrorContent(val state: RestorePasswordUiState) : en.o_2<Any?, Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as p1.o_2
        val kind = state.phoneServerErrorKind
        val text: String
        if (kind != null) {
            val groupKey: Int
            val resId: Int
            when (kind) {
                RestorePasswordRepository.PhoneServerErrorKind.EMPTY -> {
                    groupKey = 84157109
                    resId = R.string.restore_password_empty_phone_error
                }
                RestorePasswordRepository.PhoneServerErrorKind.VALIDATION -> {
                    groupKey = 84161210
                    resId = R.string.restore_password_phone_validation_error
                }
                else -> throw i1.mc_2.b(84154377, composer)
            }
            text = sr.w_2.b(composer, groupKey, resId, composer)
        } else {
            composer.Y(-1685879452)
            composer.S()
            text = ""
        }
        SubtitleText(text, composer, 0)
        return Unit
    }
}
