/*
 * Forwards bundles and a fragment result to a target held as Any, casting it to the type each
 * callback needs; a target of another type throws ClassCastException.
 */
package app.restorepassword

import android.os.Bundle

import androidx.fragment.app.w0_2

import app.bundles.BundleListener
import app.holders.BundleListenerHolder

import ru.dalmenix.search2.activities.restorepassword.RestorePasswordActivity

class RestorePasswordFragmentListener(
    private val target: Any
) : w0_2, BundleListener {
    override fun onBundle(data: Bundle) {
        (target as BundleListenerHolder).delegate.accept(data)
    }

    /**
     * Ignores the bundle and key, marks the restore as finished in the view model first, then
     * closes the activity.
     */
    override fun b(data: Bundle, key: String) {
        (target as RestorePasswordActivity).apply {
            viewModel.onRestoreFinished()
            finish()
        }
    }
}
