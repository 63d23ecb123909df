/*
 * Builds the dialog for one authorization entry passed under ARG_AUTH_DATA, showing when it
 * happened and its status, platform, user agent, country and IP. An entry that is active and not
 * the current one gets a close button, which posts the entry id under REQUEST_KEY and dismisses
 * the dialog. Any other entry gets only the cancel action. The listening fragment must register
 * with this same REQUEST_KEY, which is the class name plus a suffix.
 */
package app.profile.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ru.dalmenix.search2.dialogs.TaborAlertDialog
import app.hearts.DialogClickListener
import app.webrtc.RelativeTimeFormatter
import mint.dating.R
import org.joda.time.DateTime
import ru.dalmenix.structures.AuthActivityData
import ru.dalmenix.structures.enums.Country
import ru.dalmenix.search.widgets.TaborFlagView

class AuthActivityDialogFragment : DialogFragment() {

    companion object {

        val REQUEST_KEY = AuthActivityDialogFragment::class.java.name + "_REQUEST_KEY"
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.fragment_auth_activity_dialog, null)
        // Without arguments, a placeholder entry dated now, with Country.Unknown and the ANDROID
        // project, is shown instead of failing.
        val data = arguments?.getParcelable<AuthActivityData>("ARG_AUTH_DATA") ?: AuthActivityData(0, false, false, false, DateTime.now(), Country.Unknown, "", AuthActivityData.Project.ANDROID, "")
        val id = data.id
        view.findViewById<View>(R.id.tvCancel).setOnClickListener(DialogClickListener(this, 1))
        view.findViewById<View>(R.id.bwClose).setOnClickListener {
            setFragmentResult(REQUEST_KEY, bundleOf("EXTRA_AUTH_ID" to id))
            dismiss()
        }
        // Example: active and not current shows the close button and warning and hides cancel; the
        // current session, or an inactive one, shows cancel only.
        val isCloseVisible = data.active && !data.current
        view.findViewById<TextView>(R.id.tvCancel).isVisible = !isCloseVisible
        view.findViewById<TextView>(R.id.bwClose).isVisible = isCloseVisible
        view.findViewById<TextView>(R.id.tvCloseWarning).isVisible = isCloseVisible

        // The subtitle is hidden for the session in use.
        view.findViewById<View>(R.id.tvSubtitle).isVisible = !data.current

        // Current and inactive entries share the "show" title; only the closable case gets the
        // "close" title, which matches the button visibility above.
        view.findViewById<TextView>(R.id.tvTitle).text =
                when {
                    data.current -> getString(R.string.auth_activity_title_show)
                    data.active -> getString(R.string.auth_activity_title_close)
                    else -> getString(R.string.auth_activity_title_show)
                }

        // The text is the relative time of authDate, then ", " and a status word, where current
        // takes precedence over active.
        view.findViewById<TextView>(R.id.tvAuthDate).text = RelativeTimeFormatter(view.findViewById<TextView>(R.id.tvAuthDate).context).also { it.startTime = data.authDate }.formatTime() +
                ", " +
                when {
                    data.current -> getString(R.string.auth_activities_item_current)
                    data.active -> getString(R.string.auth_activities_item_active)
                    else -> getString(R.string.auth_activities_item_logout)
                }

        view.findViewById<TextView>(R.id.tvProject).text =
                when (data.project) {
                    AuthActivityData.Project.ANDROID -> getString(R.string.auth_activities_item_android)
                    AuthActivityData.Project.IOS -> getString(R.string.auth_activities_item_ios)
                    AuthActivityData.Project.MOBILE -> getString(R.string.auth_activities_item_mobile)
                    AuthActivityData.Project.WEB -> getString(R.string.auth_activities_item_web)
                    else -> null
                }
        view.findViewById<TextView>(R.id.tvProjectDescription).text = data.useragent
        view.findViewById<TaborFlagView>(R.id.tfvCountry).setCountry(data.country)
        view.findViewById<TextView>(R.id.tvIp).text = data.ip
        // Zero padding lets the inflated layout set its own spacing.
        return TaborAlertDialog(view.context).apply {
            content = view
            setContentPadding(0, 0, 0, 0)

        }
    }
}
