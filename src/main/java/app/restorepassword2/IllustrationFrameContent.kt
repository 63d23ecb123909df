/*
 * Calls ErrorText with the held message and color only when w returns true, given bit 0 of changed
 * and whether changed & 0x11 differs from 16. Otherwise it calls P.
 */
package app.restorepassword2

import ru.dalmenix.search2.activities.restorepassword2.ErrorText

class IllustrationFrameContent(
    val message: String,
    val color: Long
) : en.o_2<Any?, Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as p1.o_2
        val changed = changedArg as Int
        if (composer.w(changed and 1, (changed and 0x11) != 16)) {
            ErrorText(message, color, composer, 0)
        } else {
            composer.P()
        }
        return Unit
    }
}
