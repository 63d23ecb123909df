package supportchat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ru.dalmenix.search2.activities.support.SupportApplicationActivity
import ru.dalmenix.search2.activities.support.SupportFragment
import ru.dalmenix.search2.activities.support.SupportSimpleApplicationActivity

/** Builds the intents that open the support chat. */
object SupportChatIntents {

    /**
     * The support chat in the main support host (with the drawer) when inMainHost is true, else in
     * the simple host whose toolbar only goes back.
     */
    @JvmStatic
    fun create(context: Context, inMainHost: Boolean): Intent {
        val host = if (inMainHost) {
            SupportApplicationActivity::class.java
        } else {
            SupportSimpleApplicationActivity::class.java
        }
        val intent = Intent(context, host)
        intent.putExtra("FRAGMENT_CLASS_EXTRA", SupportFragment::class.java)
        intent.putExtra("FRAGMENT_BUNDLE_EXTRA", Bundle())
        return intent
    }
}
