/*
 * Two-argument callback whose kind picks the action. Kind 0 treats the host fragment as
 * IntroActivity and finishes it with the given id and text, marked as an edit. Any other kind
 * treats the host fragment as an EmailConfirmFragment and runs an email change command.
 */
package app.compose.content

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.jalmelix.EmailConfirmFragment
import ru.dalmenix.search2.activities.settings.email_changing.EmailChangeResultListener
import ru.dalmenix.search2.client.commands.settings.ChangeUserEmailCommand

class EmailChangeCallback(private val kind: Int, private val fragment: Fragment) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?): Unit = when (kind) {
        // Kind 0 expects p1 as Long and p2 as String; other types throw ClassCastException. p1 is
        // unused in the other branch.
        0 -> { (p1 as Long).let { id -> (p2 as String).let { text ->
            fragment as IntroActivity; fragment.finishWithResult(id, text, edit = true)
        }} }
        else -> { fragment as EmailConfirmFragment; (p2 as Bundle).let { bundle ->
            bundle.getString("INPUT_EXTRA").let { email ->
                fragment.runCommand(ChangeUserEmailCommand(fragment.userId, email), true,
                    EmailChangeResultListener(fragment, fragment, email))
            }
        }}
    }
}
