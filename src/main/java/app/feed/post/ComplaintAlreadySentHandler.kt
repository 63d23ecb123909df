/*
 * Dispatches one callback by type. Type 0 tells the post screen, in an alert, that a complaint was
 * already sent. Types 1 and 2 forward the target and result to static helpers. Any other type
 * passes the result to the target called as a function.
 */
package app.feed.post

import ru.dalmenix.search2.dialogs.TaborAlertDialog
import app.form.ProfileFieldType
import mint.dating.R
import yads.kn5
import yads.sx5

class ComplaintAlreadySentHandler(private val type: Int, private val target: Any) : Function1<Any?, Any?> {
    override fun invoke(result: Any?): Any? {
        when (this.type) {
            0 -> {
                val f = target as PostFragment
                val dialog = TaborAlertDialog(f.requireContext())
                dialog.setTitle(R.string.feeds_post_complain_title)
                dialog.setMessage(dialog.context.getString(R.string.feeds_post_complaint_already_sent))
                dialog.show()
                return Unit
            }
            1 -> return kn5.a(target as kn5, result as Boolean)
            2 -> return sx5.b(target as sx5, result as Long?)
            else -> {
                // Each branch casts target and result to its own types, so a type paired with the
                // wrong target or result throws ClassCastException.
                @Suppress("UNCHECKED_CAST")
                (target as Function1<ProfileFieldType, Any?>).invoke(result as ProfileFieldType)
                return Unit
            }
        }
    }
}
