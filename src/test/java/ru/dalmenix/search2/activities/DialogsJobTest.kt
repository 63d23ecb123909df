package ru.dalmenix.search2.activities

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.menubar.MenuBarFragment
import mint.dating.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.dialogs.DialogsFragment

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
        until { shown(dialogs.requireView()).any { it.startsWith("Вера, ") } }
        assertTrue("1" in shown(dialogs.requireView()))
    }

    @Test
    fun newMessageThroughPollingRefreshesTheList() {
        val main = signIn("79005554003", "kvartal3")
        val dialogs = openMessages(main)
        until { main.getString(R.string.dialogs_list_empty) in shown(dialogs.requireView()) }
        send("79005554004", "kvartal4", "79005554003", "Привет")
        until { shown(dialogs.requireView()).any { it.startsWith("Галина, ") } }
    }

    /** The drawer's MESSAGES row, tapped: the messages section comes up in the main host. */
    private fun openMessages(main: ApplicationActivity): DialogsFragment {
        val menu = main.supportFragmentManager.fragments.filterIsInstance<MenuBarFragment>().single()
        tap(menu.requireView(), main.getString(R.string.menu_item_messages))
        until { main.getTopFragment() is DialogsFragment }
        return main.getTopFragment() as DialogsFragment
    }

    private fun roots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())

    /** The texts that the Compose content under [view] shows. */
    private fun shown(view: View): List<String> {
        fun inNodes(node: SemanticsNode): List<String> =
            (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { inNodes(it) }
        return roots(view).flatMap { inNodes(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun tap(view: View, text: String) {
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
            else node.children.firstNotNullOfOrNull { find(it) }
        var node = roots(view).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) } ?: error("no $text")
        while (SemanticsActions.OnClick !in node.config) node = node.parent ?: error("no control $text")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** The user of [fromPhone] writes to the user of [toPhone] through the stand-in's API. */
    private fun send(fromPhone: String, password: String, toPhone: String, text: String) {
        val token = post("v1/token", JSONObject().put("user", JSONObject().put("login", "user$fromPhone").put("password", password)))
            .getString("token")
        post("v1/messages/messages?token=$token", JSONObject().put("user_id", ids.getValue(toPhone)).put("message", text))
    }

    private fun post(path: String, body: JSONObject): JSONObject {
        val request = Request.Builder().url(standIn.baseUrl() + path)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { return JSONObject(it.body!!.string()) }
    }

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
