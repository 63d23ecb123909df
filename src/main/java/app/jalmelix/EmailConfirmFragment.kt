/*
 * Email confirmation screen built on the email code screen. Once its view exists, it listens for a
 * fragment result under EMAIL_REQUEST_KEY and ties connectivity tracking to the view lifecycle.
 * showConfirmPopup opens an input dialog registered with that same request key, so the dialog's
 * answer comes back to this listener.
 */
package app.jalmelix

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.compose.content.EmailChangeCallback
import app.dialogs.InputDialog.InputType
import app.dialogs.InputDialogImpl
import app.guest.callbacks.SearchFormHandler
import app.links.setRequestKeyAndShow
import connectivity.listenConnectivityWithViewLifecycle
import ru.dalmenix.search2.activities.settings.email_changing.EmailCodeFragment

class EmailConfirmFragment : EmailCodeFragment() {
    private val viewModel: EmailConfirmViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentResultListener("EMAIL_REQUEST_KEY", EmailChangeCallback(this, 1))
        listenConnectivityWithViewLifecycle(this, viewModel, SearchFormHandler(2, this))
    }

    override fun showConfirmPopup() {
        val dialog = InputDialogImpl()
        dialog.arguments = bundleOf(
            "ARG_TYPE" to InputType.EMAIL_CONFIRM,
            "INPUT_EXTRA" to (email ?: "")
        )
        dialog.setRequestKeyAndShow(parentFragmentManager, "EMAIL_REQUEST_KEY")
    }
}
