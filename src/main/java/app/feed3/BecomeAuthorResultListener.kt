package app.feed3

import android.os.Bundle
import ru.dalmenix.search2.activities.feeds.create.dialogs.AuthorRulesDialog
import ru.dalmenix.search2.showWithResult

/**
 * Answer of the become-author dialog: when it asks to create a post, the posting rules are shown
 * first, and their answer comes back under RULES_REQUEST_KEY (see RulesResultListener).
 */
class BecomeAuthorResultListener(private val fragment: MyFeedsFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        // A missing flag reads as false; a detached fragment has no fragment manager to show on.
        if (AuthorRulesDialog.unpackNeedCreatePost(result) && fragment.isAdded) {
            AuthorRulesDialog().showWithResult(fragment.parentFragmentManager, null, "RULES_REQUEST_KEY")
        }
    }
}
