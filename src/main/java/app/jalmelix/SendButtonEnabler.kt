/*
 * Callback that sets the enabled state of the intro fragment's send button to the given flag.
 */
package app.jalmelix

import ru.dalmenix.search2.activities.settings.email_changing.EmailIntroFragment

internal class SendButtonEnabler(private val fragment: EmailIntroFragment) : (Boolean) -> Unit {
    override fun invoke(enable: Boolean) {
        fragment.binding.sendButton.isEnabled = enable
    }
}
