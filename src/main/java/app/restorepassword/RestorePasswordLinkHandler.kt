/*
 * Handles any link click in linkified HTML, whatever the URL, by passing the activity's content
 * frame to an ActivityClickListener.
 */
package app.restorepassword

import ru.dalmenix.search2.activities.restorepassword.RestorePasswordActivity

import app.listeners.ActivityClickListener
import app.linkify.HtmlLinkifier

class RestorePasswordLinkHandler(private val activity: RestorePasswordActivity
) : HtmlLinkifier.LinkClickListener {
    override fun onLinkClick(url: String) {
        ActivityClickListener(activity).onClick(activity.binding.contentFrame)
    }
}
