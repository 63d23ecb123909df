/*
 * Opens the FAQ screen titled faq_title for the "id" argument of a /help/{id} link, after
 * replacing seven listed ids with others.
 */
package app.links

import android.app.Activity
import mint.dating.R
import ru.dalmenix.search2.utils.link_router.LinkAction
import org.quanotro.link_router.LinkArgumentList

class FaqHelpLink(
    private val router: DeepLinkRouter,
    private val activity: Activity
) : LinkAction {
    override fun execute(args: LinkArgumentList) {
        val navigator = router.navigator
        // For example, id 133 opens entry 355, and 304 opens 391. An unlisted id such as 100
        // passes through unchanged.
        val id: Int = when(val faqId = args.getAsInteger("id")){
            133->355
            265->452
            217->390
            216->392
            277->460
            304->391
            176->361
            else->faqId
        }
        navigator.openFaqScreen(activity, activity.getString(R.string.faq_title),id)
    }
}
