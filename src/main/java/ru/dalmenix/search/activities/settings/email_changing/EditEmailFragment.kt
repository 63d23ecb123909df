package ru.dalmenix.search.activities.settings.email_changing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import mint.dating.R
import ru.dalmenix.search.activities.CoreFragment
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.settings.ChangeUserEmailCommand
import ru.dalmenix.search2.widgets.TextInputWidget

/**
 * The e-mail step for a profile that has one: the current address is shown, a new one is sent
 * with it, the server mails the new address a code, and the host goes on to the code step.
 */
class EditEmailFragment : CoreFragment() {
    interface OnEditEmailAcceptedListener {
        fun onEditEmailAccepted(oldEmail: String, newEmail: String)
    }

    private lateinit var currentEmailView: TextInputWidget
    private lateinit var newEmailView: TextInputWidget

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.settings_email_edit_fragment, container, false)
        currentEmailView = view.findViewById(R.id.currentEmailView)
        newEmailView = view.findViewById(R.id.newEmailView)
        currentEmailView.text = requireArguments().getString(CURRENT_EMAIL_ARG).orEmpty()
        currentEmailView.isEnabled = false
        view.findViewById<View>(R.id.nextView).setOnClickListener { onAcceptButtonClicked() }
        return view
    }

    private fun onAcceptButtonClicked() {
        val oldEmail = currentEmailView.text
        val newEmail = newEmailView.text.trim()
        // An empty address is not sent.
        if (newEmail.isEmpty()) {
            newEmailView.setError(getString(R.string.restore_password_empty_email_error))
            return
        }
        newEmailView.setError("")
        requestCommand(ChangeUserEmailCommand(oldEmail, newEmail), true, object : CoreTaborClient.BaseCallback() {
            override fun onSuccess() {
                listener()?.onEditEmailAccepted(oldEmail, newEmail)
            }

            override fun onFailure(error: TaborError) {
                newEmailView.setError(error.firstErrorText.orEmpty())
            }
        })
    }

    // The host is the parent fragment, else the activity.
    private fun listener(): OnEditEmailAcceptedListener? =
        parentFragment as? OnEditEmailAcceptedListener ?: activity as? OnEditEmailAcceptedListener

    companion object {
        private const val CURRENT_EMAIL_ARG = "CURRENT_EMAIL_ARG"

        @JvmStatic
        fun create(currentEmail: String): EditEmailFragment =
            EditEmailFragment().apply { arguments = bundleOf(CURRENT_EMAIL_ARG to currentEmail) }
    }
}
