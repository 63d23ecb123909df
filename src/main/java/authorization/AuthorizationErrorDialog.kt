package authorization

import android.os.Bundle
import android.view.View
import ru.dalmenix.search2.dialogs.AlertDialogs

class AuthorizationErrorDialog : AlertDialogs() {
    var errorReported = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restores errorReported after recreation. A fresh dialog or a missing key gives false.
        errorReported = savedInstanceState?.getBoolean("authorization_error_reported") == true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("authorization_error_reported", errorReported)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Draw tracking follows the view lifecycle, not the fragment's.
        attachDrawTracker(view, viewLifecycleOwner.lifecycle) { reportShownError() }
    }

    /**
     * Reports the login error in the arguments once the dialog has been drawn. The flag is set
     * first, so a dialog without the analytics bundle also counts as reported.
     */
    private fun reportShownError() {
        if (errorReported) return
        errorReported = true
        arguments?.getBundle("authorization_analytics_error")?.let { AuthorizationAnalytics.trackLoginError(it) }
    }

    companion object {
        const val RESULT_CODE = 0
    }
}
