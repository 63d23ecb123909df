/*
 * One adapter serves two unrelated callbacks by casting target: link clicks need a
 * RegistrationCodeFragment2 and open email support, while fragment results need a
 * CloudsSubscribeMainFragment and open payment for the chosen subscription. A target of the other
 * type makes the cast throw ClassCastException.
 */
package registration2

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.clouds.CloudsSubscribeMainFragment
import app.linkify.HtmlLinkifier
import ru.dalmenix.search2.activities.EmailSupportClickListener

class CallbackAdapter(val target: Any) :
    HtmlLinkifier.LinkClickListener,
    FragmentResultListener {
    override fun onLinkClicked(url: String) {
        val target = target as RegistrationCodeFragment2
        // Any link of the code step's hint writes to support by email.
        EmailSupportClickListener(target.requireContext()).onClick(target.binding.linkText)
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val target = target as CloudsSubscribeMainFragment
        // requestToMakeContact is set before the payment screen opens, so once one result has
        // opened it, any later result is ignored here.
        if (target.requestToMakeContact) return
        val id = result.getString("SELECTED_ID_ARG")
        // If no subscription has the returned id, nothing opens and the flag stays unset.
        target.subscriptions.find { it.id == id }
            ?.let {
                target.requestToMakeContact = true
                target.transitionManager.openCloudsPayment(
                    activity = target.requireActivity(),
                    target = target.buildSubscriptionDetails(it),
                    uiConfig = target.buildSubscriptionItem(it)
                )
            }
    }
}
