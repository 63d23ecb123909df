/*
 * Resolves the empty-year error string through f8.a1_2.c with the composer and shows it as a
 * SubtitleText; receiver and changed are ignored.
 */
package app.restorepassword2

import mint.dating.R
import ru.dalmenix.search2.activities.restorepassword2.SubtitleText

class YearErrorContent : en.o_2<Any?, Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as p1.o_2
        SubtitleText(f8.a1_2.c(R.string.restore_password_empty_year_error, composer), composer, 0)
        return Unit
    }
}
