package ru.dalmenix.search.activities.settings.email_changing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import mint.dating.R
import ru.dalmenix.search.activities.CoreFragment
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.settings.PostUserEmailCommand
import ru.dalmenix.search2.widgets.TextInputWidget

/**
 * The e-mail step for a profile without one: the address is sent, the server mails it a code, and
 * the host goes on to the code step with it.
 */
class NewEmailFragment : CoreFragment() {
    interface OnNewEmailAcceptedListener {
        fun onNewEmailAccepted(newEmail: String)
    }

    private lateinit var newEmailView: TextInputWidget

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.settings_email_new_fragment, container, false)
        newEmailView = view.findViewById(R.id.newEmailView)
        view.findViewById<View>(R.id.nextView).setOnClickListener { onAcceptButtonClicked() }
        return view
    }

    private fun onAcceptButtonClicked() {
        val email = newEmailView.text.trim()
        // An empty address is not sent.
        if (email.isEmpty()) {
            newEmailView.setError(getString(R.string.restore_password_empty_email_error))
            return
        }
        newEmailView.setError("")
        requestCommand(PostUserEmailCommand(email), true, object : CoreTaborClient.BaseCallback() {
            override fun onSuccess() {
                listener()?.onNewEmailAccepted(email)
            }

            override fun onFailure(error: TaborError) {
                newEmailView.setError(error.firstErrorText.orEmpty())
            }
        })
    }

    // The host is the parent fragment, else the activity.
    private fun listener(): OnNewEmailAcceptedListener? =
        parentFragment as? OnNewEmailAcceptedListener ?: activity as? OnNewEmailAcceptedListener

    companion object {
        @JvmStatic
        fun create(): NewEmailFragment = NewEmailFragment()
    }
}
