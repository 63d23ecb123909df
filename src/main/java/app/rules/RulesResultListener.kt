package app.rules

import android.os.Bundle
import app.feed3.MyFeedsFragment

/**
 * The posting rules dialog's answer to the feeds screen: once the rules are accepted
 * (extra.OPEN_CREATE_POST) the post creation screen opens with request code 22, whose result the
 * screen's onActivityResult reloads the feed for.
 */
class RulesResultListener(private val fragment: MyFeedsFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        // A missing flag reads as false; a detached fragment can't start the screen.
        if (result.getBoolean("extra.OPEN_CREATE_POST", false) && fragment.isAdded) {
            fragment.transition.openCreatePost(fragment, 22)
        }
    }
}
