package support

import android.content.Intent
import android.net.Uri
import android.view.View
import app.about.AboutAppFragment
import app.dialog2.RateAppStarsFragment
import feed.adapter.FeedAdapter.FeedItemListener
import mint.dating.R

/**
 * kind picks the cast applied to target: 0 is EmailSupportFragment, 1 is AboutAppFragment, and
 * anything else is FeedItemListener. A target that does not match its kind throws
 * ClassCastException on click.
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
            1 -> {
                val f = target as AboutAppFragment
                // parentFragmentManager throws once the fragment is detached, so the dialog is
                // shown only while it is added.
                if (f.isAdded) {
                    RateAppStarsFragment().show(f.parentFragmentManager, RateAppStarsFragment::class.java.simpleName)
                }
            }
            else -> {
                val f = target as FeedItemListener
                f.onLoadMore()
            }
        }
    }
}
