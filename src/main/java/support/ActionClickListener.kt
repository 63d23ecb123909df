package support

import android.content.Intent
import android.net.Uri
import android.view.View
import mint.dating.R

/**
 * kind picks the cast applied to target: 0 is EmailSupportFragment. A target that does not match
 * its kind throws ClassCastException on click.
 */
class ActionClickListener(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val f = target as EmailSupportFragment
                val value = f.getString(R.string.faq_email_support_telegram)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(value))
                f.startActivity(Intent.createChooser(intent, f.getString(R.string.faq_email_support_email)))
            }
            // The program makes no other kind.
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
