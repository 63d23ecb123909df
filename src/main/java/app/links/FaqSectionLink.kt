/*
 * Opens an FAQ section screen titled faq_title for the "id" argument of a section_tree link, after
 * swapping two listed ids.
 */
package app.links

import android.app.Activity
import mint.dating.R
import ru.dalmenix.search2.utils.link_router.LinkAction
import org.quanotro.link_router.LinkArgumentList

class FaqSectionLink(
    private val router: DeepLinkRouter,
    private val activity: Activity
) : LinkAction {
    override fun execute(args: LinkArgumentList) {
        val navigator = router.navigator
        // For example, 33 becomes 47 and 25 becomes 42; any other value is used as given.
        val sectionId: Int = when(val faqId = args.getAsInteger("id")){
           33-> 47
           25->42
            else->faqId
        }

        navigator.openSectionScreen(activity, activity.getString(R.string.faq_title), sectionId)
    }
}
