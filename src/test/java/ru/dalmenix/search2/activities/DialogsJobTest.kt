package ru.dalmenix.search2.activities

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.menubar.MenuBarFragment
import mint.dating.R
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.dialogs.DialogsFragment
import ru.dalmenix.search2.widgets.TaborCounterView

/**
 * The messages section of a signed-in user, from the start against the backend stand-in: the
 * drawer's MESSAGES opens the dialogs list, which shows the conversations the stand-in holds and
 * takes in a new one as its message arrives through the polling service.
 */
@RunWith(RobolectricTestRunner::class)
class DialogsJobTest {

    @Test
    fun messagesListsAConversationOfTheStandIn() {
        send("79005554002", "kvartal2", "79005554001", "Добрый вечер")
        val main = signIn("79005554001", "kvartal1")
        val dialogs = openMessages(main)
        // Her row: name and age, and the count of her unread message.
        until { composeTexts(dialogs.requireView()).any { it.startsWith("Вера, ") } }
        assertTrue("1" in composeTexts(dialogs.requireView()))
    }

    @Test
    fun newMessageThroughPollingRefreshesTheList() {
        val main = signIn("79005554003", "kvartal3")
        val dialogs = openMessages(main)
        until { main.getString(R.string.dialogs_list_empty) in composeTexts(dialogs.requireView()) }
        send("79005554004", "kvartal4", "79005554003", "Привет")
        until { composeTexts(dialogs.requireView()).any { it.startsWith("Галина, ") } }
        // The toolbar's messages badge and the drawer's MESSAGES row count the new message.
        until { "1" in badges(main.window.decorView) }
        val menu = main.supportFragmentManager.fragments.filterIsInstance<MenuBarFragment>().single()
        until { "1" in textsOf(control(menu.requireView(), main.getString(R.string.menu_item_messages), SemanticsActions.OnClick)) }
    }

    /** The drawer's MESSAGES row, tapped: the messages section comes up in the main host. */
    private fun openMessages(main: ApplicationActivity): DialogsFragment {
        val menu = main.supportFragmentManager.fragments.filterIsInstance<MenuBarFragment>().single()
        tap(menu.requireView(), main.getString(R.string.menu_item_messages))
        until { main.getTopFragment() is DialogsFragment }
        return main.getTopFragment() as DialogsFragment
    }

    /** The counts that the badges under [view] show. */
    private fun badges(view: View): List<String> =
        listOfNotNull((view as? TaborCounterView)?.takeIf { it.visibility == View.VISIBLE }?.countText?.text?.toString()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { badges(group.getChildAt(it)) } } ?: emptyList())

    /** The texts of [node] and of the nodes under it. */
    private fun textsOf(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { textsOf(it) }

    /** The user of [fromPhone] writes to the user of [toPhone] through the stand-in's API. */
    private fun send(fromPhone: String, password: String, toPhone: String, text: String) =
        standIn.sendMessage("user$fromPhone", password, ids.getValue(toPhone), text)

    companion object {
        private val ids = HashMap<String, Long>()

        @BeforeClass
        @JvmStatic
        fun users() {
            for ((name, phone) in listOf("Ирина" to "79005554001", "Вера" to "79005554002", "Дарья" to "79005554003", "Галина" to "79005554004")) {
                ids[phone] = standIn.addActivatedUser(name, phone, "kvartal" + phone.last(), 2)
            }
        }
    }
}
