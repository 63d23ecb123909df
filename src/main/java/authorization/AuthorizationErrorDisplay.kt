/*
 * Chooses how a login error is shown. If an occurrence exists, the error can be displayed and code
 * 50 is absent, it opens an AuthorizationErrorDialog with the error text and the occurrence's
 * analytics bundle. Every other case goes to transitionManager.handleError.
 */
package authorization

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.links.ServiceDelegate
import app.links.showIfNotStateSaved
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.dialogs.AlertDialogs
import account.TransitionManager

object AuthorizationErrorDisplay {
    private val transitionManager by ServiceDelegate(TransitionManager::class.java)

    fun showError(activity: FragmentActivity, error: TaborError, occurrence: AuthorizationErrorOccurrence?) {
        if (occurrence != null && error.isCanDisplay && !error.hasError(50)) {
            // Only one leading caret is stripped, so "^Wrong password" becomes "Wrong password".
            val errorText = error.firstErrorText.removePrefix("^")
            val dialog = AuthorizationErrorDialog()
            val args = Bundle().apply {
                putSerializable(
                    "ARG_TYPE",
                    AlertDialogs.ComplaintType.STOP_CLOSE
                )
                putString("ARG_TITLE", "")
                putString("ARG_TEXT", errorText)
                // After its first draw, the dialog reads this bundle back and passes it to
                // AuthorizationAnalytics.trackLoginError.
                putBundle(
                    "authorization_analytics_error",
                    AuthorizationAnalytics.toBundle(occurrence)
                )
            }
            dialog.arguments = args
            val fragmentManager = activity.supportFragmentManager
            dialog.showIfNotStateSaved(fragmentManager, null)
            return
        }
        transitionManager.handleError(activity, error)
    }
}
