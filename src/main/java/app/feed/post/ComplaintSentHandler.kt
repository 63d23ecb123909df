/*
 * Type 0 confirms a sent complaint with a short toast and leaves the post screen only when the
 * result is exactly true; null or false keeps it open. Any other type forwards the target and a
 * Long result to a static helper.
 */
package app.feed.post

import android.widget.Toast
import mint.dating.R
import yads.sx5

class ComplaintSentHandler(private val type: Int, private val target: Any) : Function1<Any?, Any?> {
    override fun invoke(result: Any?): Any? {
        when (this.type) {
            0 -> {
                val f = target as PostFragment
                Toast.makeText(f.requireContext(), R.string.feeds_post_complaint_sent_complete, Toast.LENGTH_SHORT).show()
                if (result == true) {
                    f.popOrFinish()
                }
                return Unit
            }
            else -> return sx5.a(target as sx5, result as Long)
        }
    }
}
