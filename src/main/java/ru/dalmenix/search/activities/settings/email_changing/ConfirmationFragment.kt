/*
 * Runs the e-mail code step. createView reads the address and an optional prefilled code from the
 * arguments. The accept button sends the trimmed code to the server, the missed button mails the
 * code again, and the third button opens a message to the moderators. The address is kept both in
 * a field and in the arguments, so an edited address survives re-creation. Acceptance and edits
 * are reported to whichever host implements the listener interface.
 */
package ru.dalmenix.search.activities.settings.email_changing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import mint.dating.R
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search.activities.CoreFragment
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.settings.ConfirmUserEmailCodeCommand
import ru.dalmenix.search2.client.commands.settings.PostUserEmailCommand
import ru.dalmenix.search2.widgets.TextInputWidget

/**
 * The code step: the code mailed to the address (filled in when it came with a link) is checked,
 * a missed code is mailed again, and a code that does not come leads to support.
 */
open class ConfirmationFragment : CoreFragment() {
    /**
     * The host implements this. If neither the parent fragment nor the activity implements it, the
     * calls are silently dropped.
     */
    interface OnConfirmationAcceptedListener {
        fun onConfirmationAccepted()

        /**
         * Called right after a new code request for the edited address has been sent, not after
         * the server has answered it.
         */
        fun onConfirmationEmailEdited(newEmail: String)
    }

    private lateinit var hintView: TextView
    private lateinit var codeView: TextInputWidget

    /** The address the code goes to. */
    protected var email: String? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.settings_email_confirmation_fragment, container, false)
        hintView = view.findViewById(R.id.hintView)
        codeView = view.findViewById(R.id.codeView)
        // The address is read on every creation. onEmailEdited writes an edited address back into
        // the arguments, so the edited address is used again here.
        email = requireArguments().getString(EMAIL_ARG)
        // The prefilled code is applied only on the first creation, so it is not put back over the
        // field on re-creation.
        if (savedInstanceState == null) {
            codeView.text = requireArguments().getString(CODE_ARG).orEmpty()
        }
        updateHint()
        view.findViewById<View>(R.id.acceptView).setOnClickListener { onAcceptViewClicked() }
        view.findViewById<View>(R.id.missedView).setOnClickListener { onMissedViewClicked(it) }
        view.findViewById<View>(R.id.notBringView).setOnClickListener { onNotBringViewClicked() }
        return view
    }

    private fun updateHint() {
        hintView.text = getString(R.string.settings_email_confirmation_hint, email.orEmpty())
    }

    private fun onAcceptViewClicked() {
        // Surrounding whitespace is dropped, so a code made only of spaces counts as empty and is
        // never sent.
        val code = codeView.text.trim()
        if (code.isEmpty()) {
            codeView.setError(getString(R.string.restore_password_code_empty_error))
            return
        }
        codeView.setError("")
        requestCommand(ConfirmUserEmailCodeCommand(code), true, object : CoreTaborClient.BaseCallback() {
            override fun onSuccess() {
                listener()?.onConfirmationAccepted()
            }

            override fun onFailure(error: TaborError) {
                // Shows the server's first error text, or a generic validation message when the
                // server gives none.
                codeView.setError(error.firstErrorText ?: getString(R.string.restore_password_code_validation_error))
            }
        })
    }

    /** A missed code is mailed to the address again. */
    open fun onMissedViewClicked(view: View) {
        mailCode()
    }

    /** The address edited on this step: the code is mailed to it, and the host is told. */
    fun onEmailEdited(newEmail: String?) {
        // A null address is ignored: nothing is stored, mailed or reported to the host.
        email = newEmail ?: return
        arguments?.putString(EMAIL_ARG, newEmail)
        updateHint()
        mailCode()
        listener()?.onConfirmationEmailEdited(newEmail)
    }

    private fun mailCode() {
        val address = email ?: return
        requestCommand(PostUserEmailCommand(address), true, object : CoreTaborClient.BaseCallback() {
            override fun onSuccess() {
                codeView.setError("")
            }

            override fun onFailure(error: TaborError) {
                // With no server text, the error is set to the empty string, the same value this
                // class uses to clear errors.
                codeView.setError(error.firstErrorText.orEmpty())
            }
        })
    }

    private fun onNotBringViewClicked() {
        // Does nothing while the fragment is not attached to an activity.
        val activity = activity ?: return
        ServiceLocator.getService(TransitionManager::class.java).openWriteToModerator(activity)
    }

    // The host is the parent fragment, else the activity.
    private fun listener(): OnConfirmationAcceptedListener? =
        parentFragment as? OnConfirmationAcceptedListener ?: activity as? OnConfirmationAcceptedListener

    companion object {
        private const val OLD_EMAIL_ARG = "OLD_EMAIL_ARG"
        private const val EMAIL_ARG = "EMAIL_ARG"
        private const val CODE_ARG = "CODE_ARG"

        @JvmStatic
        fun create(oldEmail: String, email: String, code: String?): ConfirmationFragment =
            ConfirmationFragment().apply {
                // A null code is stored as it is and shows up as an empty field in createView.
                arguments = bundleOf(OLD_EMAIL_ARG to oldEmail, EMAIL_ARG to email, CODE_ARG to code)
            }
    }
}
