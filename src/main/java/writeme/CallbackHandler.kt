package writeme

import android.webkit.WebView
import androidx.compose.runtime.MutableIntState
import agreement.AgreementFragment

/**
 * kind decides how target and value are cast. 0 means an int state, 1 an AgreementFragment with HTML.
 * A mismatch throws ClassCastException.
 */
class CallbackHandler(
    private val kind: Int,
    private val target: Any,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (target as MutableIntState).intValue = value as Int
            1 -> (target as AgreementFragment).apply {
                // A null value leaves the web view unchanged.
                if (value != null) {
                    (binding.secondView as WebView).loadData(value as String, "text/html; charset=UTF-8", null)
                }
            }
            // The program makes no other kind.
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
