package writeme

import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import agreement.AgreementFragment

/**
 * kind decides how target and p1 are cast. 0 means an int state, 1 an AgreementFragment with HTML.
 * A mismatch throws ClassCastException.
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
                    (binding.secondView as WebView).loadData(p1 as String, "text/html; charset=UTF-8", null)
                }
            }
            // The program makes no other kind.
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
