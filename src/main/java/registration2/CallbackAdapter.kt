package registration2

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.clouds.CloudsSubscribeMainFragment
import filters.ItemPredicate
import app.linkify.HtmlLinkifier
import ru.dalmenix.search2.dao.FeedsDataRepository
import ru.dalmenix.search2.data.feed.FeedListData
import support.SupportClickListener
import yads.eq2
import yads.iw4
import yads.tt3

/**
 * One adapter serves several callback roles. Each method casts target to the type its role needs,
 * so a target of another type throws ClassCastException.
 */
class CallbackAdapter(val target: Any) :
    HtmlLinkifier.LinkClickListener,
    FragmentResultListener,
    ItemPredicate<Any?>,
    tt3 {
    override fun onLinkClick(link: String) {
        val target = target as RegistrationCodeFragment2
        SupportClickListener(target.requireContext()).onClick(target.binding.supportView)
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val target = target as CloudsSubscribeMainFragment
        // Once a payment has been requested, further results are ignored, so repeated selections
        // do not open payment twice.
        if (target.requestToMakeContact) return
        val id = result.getString("SELECTED_ID_ARG")
        // A missing or unknown SELECTED_ID_ARG matches no subscription and does nothing.
        target.subscriptions.find { it.id == id }
            ?.let {
                target.requestToMakeContact = true
                target.transitionManager.openCloudsPayment(
                    activity = target.requireActivity(),
                    purchaseDetails = target.buildSubscriptionDetails(it),
                    productId = target.buildSubscriptionItem(it)
                )
            }
    }

    override fun invoke(p1: Any?) {
        val target = target as eq2
        target.b(p1 as iw4)
    }

    override fun test(p0: Any?): Boolean {
        val target = target as FeedsDataRepository.FeedFilterContext
        val feed = p0 as FeedListData
        // Only feeds whose post id is absent from excludedPostIds pass.
        return !target.repository.excludedPostIds.contains(feed.post.id)
    }
}
