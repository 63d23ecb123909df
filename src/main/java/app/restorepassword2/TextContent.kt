/*
 * Renders the held text as a SubtitleText with the composer and 0 as the last argument; receiver
 * and changed are ignored.
 */
package app.restorepassword2

import ru.dalmenix.search2.activities.restorepassword2.SubtitleText

class TextContent(val text: String) : en.o_2<Any?, Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as p1.o_2
        SubtitleText(text, composer, 0)
        return Unit
    }
}
