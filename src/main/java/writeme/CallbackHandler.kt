package writeme

import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import agreement.AgreementFragment
import settings.MessagesSettingsFragment

/**
 * kind decides how target and p1 are cast. 0 means an int state, 1 an AgreementFragment with HTML,
 * and any other value a MessagesSettingsFragment. A mismatch throws ClassCastException.
 */
class CallbackHandler(
    private val kind: Int,
    private val target: Any,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (target as MutableIntState).intValue = p1 as Int
            1 -> (target as AgreementFragment).apply {
                // A null p1 leaves the web view unchanged.
                if (p1 != null) {
                    (binding.webView as WebView).loadData(p1 as String, "text/html; charset=UTF-8", null)
                } else {
                    AgreementFragment.DEFAULT_INDEX
                }
            }
            else -> (target as MessagesSettingsFragment).apply {
                binding.contentView.visibility = View.VISIBLE
            }
        }
    }
}
