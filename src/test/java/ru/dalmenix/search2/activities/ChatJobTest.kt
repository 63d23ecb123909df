package ru.dalmenix.search2.activities

import account.TransitionManager
import android.content.ClipboardManager
import android.view.WindowManager
import android.widget.Button
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.chat.ChatFragment
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import mint.dating.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.quanotro.utils.ServiceLocator
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl
import ru.dalmenix.search.R_2
import ru.dalmenix.search2.data.enums.MessageState

/**
 * The chat of a signed-in user from the start against the backend stand-in: the chat opens
 * through the program's hub, a typed message is sent, and the other user's message is loaded.
 */
@RunWith(RobolectricTestRunner::class)
class ChatJobTest {

    private var chatHost: ActivityController<InputMessageApplicationActivity>? = null

    private fun openChat(phone: String, password: String, otherId: Long): Pair<FragmentActivity, ChatFragment> {
        val main = signIn(phone, password)
        ServiceLocator.getService(TransitionManager::class.java).openConversation(main, otherId)
        idle()
        val host = Robolectric.buildActivity(InputMessageApplicationActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        chatHost = host
        return host.get() to host.get().supportFragmentManager.fragments.filterIsInstance<ChatFragment>().single()
    }

    /** The user leaves the chat: its screen closes, and what it runs stops before the next test. */
    @After
    fun leaveChat() {
        chatHost?.pause()?.stop()?.destroy()
        idle()
    }

    @Test
    fun messageTypedAndSentShowsInTheChatAndReachesTheServer() {
        val (host, chat) = openChat("790055520001", "kvartal1", olgaId)
        // The chat's host makes room for the keyboard, as its manifest entry says.
        val mode = host.packageManager.getActivityInfo(host.componentName, 0).softInputMode
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, mode and WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST)
        // The header names the other user.
        until { "Ольга" in texts(host) }
        // Its buttons carry their words.
        assertTrue(texts(host).containsAll(listOf(host.getString(R.string.conversation_activity_back_to_actions), host.getString(R.string.chat_menu))))
        type(host, R.string.inputMessageHint, "Привет, Ольга!")
        tap(host.window.decorView, host.getString(R.string.chat_send))
        until { showsLaidOut(host, "Привет, Ольга!") }
        // The shown message is the one the server took, no longer the one being sent.
        until { chat.viewModel.messagesFlow.value.any { it.message == "Привет, Ольга!" && it.messageState != MessageState.Sending } }
        until { "Привет, Ольга!" in messages(standIn.actAs("790055520002", "kvartal2", "GET", "messages/messages?user_id=$annaId")) }
    }

    @Test
    fun messageOfTheOtherUserShowsWhenTheChatOpens() {
        standIn.sendMessage("790055520004", "kvartal4", ninaId, "Добрый вечер")
        val (host, _) = openChat("790055520003", "kvartal3", veraId)
        until { showsLaidOut(host, "Добрый вечер") }
    }

    @Test
    fun ignoredUsersChatShowsTheBannerWhoseButtonTakesTheIgnoreBack() {
        standIn.actAs("790055740001", "kvartal5", "POST", "friends/ignores", JSONObject().put("user_id", zoyaId).toString())
        val (host, _) = openChat("790055740001", "kvartal5", zoyaId)
        until { showsLaidOut(host, host.getString(R.string.chat_ignore_restriction_ignoring)) }
        assertFalse(shows(host, host.getString(R.string.inputMessageHint)))
        tap(host.window.decorView, host.getString(R.string.chat_ignore_remove_button))
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<Button>(R_2.id.yesButton).performClick()
        // The input comes back, and the other user's messages reach the owner again.
        until { showsLaidOut(host, host.getString(R.string.inputMessageHint)) }
        standIn.sendMessage("790055740002", "kvartal6", irinaId, "Мир?")
    }

    @Test
    fun messageAnsweredFromItsMenuReachesTheServerAsAnAnswer() {
        standIn.sendMessage("790055740004", "kvartal8", kseniaId, "Как дела?")
        val (host, _) = openChat("790055740003", "kvartal7", lenaId)
        until { showsLaidOut(host, "Как дела?") }
        messageMenu(host, "Как дела?", R.string.chat_menu_answer)
        // The input quotes the message answered.
        until { composeTexts(host.window.decorView).count { it == "Как дела?" } == 2 }
        type(host, R.string.inputMessageHint, "Хорошо")
        tap(host.window.decorView, host.getString(R.string.chat_send))
        until {
            val sent = messageJsons(standIn.actAs("790055740004", "kvartal8", "GET", "messages/messages?user_id=$kseniaId"))
            val asked = sent.firstOrNull { it.getString("message") == "Как дела?" }
            asked != null && sent.any { it.getString("message") == "Хорошо" && it.getLong("reply_message_id") == asked.getLong("id") }
        }
    }

    @Test
    fun messageCopiedFromItsMenuLandsOnTheClipboard() {
        standIn.sendMessage("790055740008", "kvartal12", daryaId, "Встреча в семь")
        val (host, _) = openChat("790055740007", "kvartal11", alinaId)
        until { showsLaidOut(host, "Встреча в семь") }
        messageMenu(host, "Встреча в семь", R.string.conversation_activity_copy_message)
        val clipboard = host.getSystemService(ClipboardManager::class.java)
        until { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == "Встреча в семь" }
    }

    @Test
    fun chatClearedFromItsMenuLeavesTheDialogEmpty() {
        standIn.sendMessage("790055740006", "kvartal10", katyaId, "Привет, Катя")
        val (host, _) = openChat("790055740005", "kvartal9", mashaId)
        until { showsLaidOut(host, "Привет, Катя") }
        control(host.window.decorView, host.getString(R.string.chat_menu), SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // The menu is a dialog of its own; the chat's question dialog follows it.
        tap(Shadow.extract<ShadowWindowManagerImpl>(host.windowManager).views.last(), host.getString(R.string.chat_menu_clear))
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<Button>(R_2.id.yesButton).performClick()
        until { !showsLaidOut(host, "Привет, Катя") }
        assertFalse("Привет, Катя" in messages(standIn.actAs("790055740005", "kvartal9", "GET", "messages/messages?user_id=$mashaId")))
    }

    @Test
    fun stickerPickedFromThePanelShowsInTheChatAndReachesTheServer() {
        val (host, chat) = openChat("790055740009", "kvartal13", sofiaId)
        until { "Софья" in texts(host) }
        control(host.window.decorView, host.getString(R.string.chat_stickers), SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // The panel's tabs: the recent stickers (none yet) first, then one a pack; the first pack's tab opens its page.
        until { (stickerTabs(host)?.children?.size ?: 0) > 1 }
        stickerTabs(host)!!.children[1].config[SemanticsActions.OnClick].action!!.invoke()
        until { stickers(host).isNotEmpty() }
        stickers(host).first().config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        until { chat.viewModel.messagesFlow.value.any { it.isSticker && it.message == ":1_1:" && it.messageState != MessageState.Sending } }
        until { ":1_1:" in messages(standIn.actAs("790055740010", "kvartal14", "GET", "messages/messages?user_id=$polinaId")) }
    }

    @Test
    fun messageDeletedFromItsMenuLeavesTheChatAndTheServer() {
        standIn.sendMessage("790055740012", "kvartal16", taisiyaId, "Удали меня")
        val (host, _) = openChat("790055740011", "kvartal15", yanaId)
        until { showsLaidOut(host, "Удали меня") }
        messageMenu(host, "Удали меня", R.string.chat_menu_delete)
        until { !showsLaidOut(host, "Удали меня") }
        until { "Удали меня" !in messages(standIn.actAs("790055740011", "kvartal15", "GET", "messages/messages?user_id=$yanaId")) }
    }

    @Test
    fun messageTheOtherUserEditsShowsItsNewTextInTheOpenChat() {
        val sent = JSONObject(standIn.sendMessage("790055760002", "kvartal18", alisaId, "Встретимся в пять")).getJSONObject("message")
        val (host, _) = openChat("790055760001", "kvartal17", vikaId)
        until { showsLaidOut(host, "Встретимся в пять") }
        // Вика edits her message while Алиса's chat with her is open.
        standIn.actAs("790055760002", "kvartal18", "POST", "messages/edit", JSONObject().put("user_id", alisaId)
            .put("message_id", sent.getLong("id")).put("message", "Встретимся в шесть").toString())
        until { showsLaidOut(host, "Встретимся в шесть") && !showsLaidOut(host, "Встретимся в пять") }
    }

    @Test
    fun emptyChatOffersAFirstMessageIdeaThatGoesIntoTheInput() {
        val (host, chat) = openChat("790055760003", "kvartal19", milaId)
        // No message yet: the chat offers the stand-in's first idea for a first message.
        tap(host.window.decorView, "Привет! Давай знакомиться?")
        until { chat.viewModel.inputStateFlow.value.textFieldState.text.toString() == "Привет! Давай знакомиться?" }
    }

    @Test
    fun messageOfTheOtherUserWrittenWhileTheChatIsOpenShowsInIt() {
        val (host, _) = openChat("790055820001", "kvartal21", evaId)
        until { "Ева" in texts(host) }
        standIn.sendMessage("790055820002", "kvartal22", ulyanaId, "Ты здесь?")
        until { showsLaidOut(host, "Ты здесь?") }
    }

    @Test
    fun reactionToTheOtherUsersMessageLeavesItInTheOpenChat() {
        val sent = JSONObject(standIn.sendMessage("790055820004", "kvartal24", lizaId, "Смотри, закат")).getJSONObject("message")
        val (host, chat) = openChat("790055820003", "kvartal23", nelliId)
        until { showsLaidOut(host, "Смотри, закат") }
        control(host.window.decorView, "Смотри, закат", SemanticsActions.OnLongClick).config[SemanticsActions.OnLongClick].action!!.invoke()
        idle()
        val fire = control(Shadow.extract<ShadowWindowManagerImpl>(host.windowManager).views.last(), "🔥", SemanticsActions.OnClick)
        // The jobs of the chat that the tap on the reaction starts.
        val jobs = chat.viewModel.viewModelScope.coroutineContext.job
        val running = jobs.children.toList()
        fire.config[SemanticsActions.OnClick].action!!.invoke()
        val reacting = jobs.children.filter { it !in running }.toList()
        until { messageJsons(standIn.actAs("790055820004", "kvartal24", "GET", "messages/messages?user_id=$lizaId"))
            .any { it.getLong("id") == sent.getLong("id") && it.getJSONObject("reactions").optString("$lizaId") == "🔥" } }
        // Once the server's answer is stored, the chat's next read of the dialog still holds her message.
        until { reacting.all { it.isCompleted } }
        assertTrue(runBlocking { chat.viewModel.chatRepository.getMessagesFlow(nelliId).first() }.any { it.messageId == sent.getLong("id") })
    }

    @Test
    fun voiceOfTheOtherUserPlaysInTheChat() {
        standIn.actAs("790055820005", "kvartal25", "POST", "friends", JSONObject().put("user_id", ritaId).toString())
        standIn.actAs("790055820006", "kvartal26", "POST", "friends", JSONObject().put("user_id", tonyaId).toString())
        // A second of sound: an Ogg page whose granule position counts 48,000 samples, then the samples.
        val voice = "OggS".toByteArray() + ByteArray(2) + ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(48_000).array() +
            ByteArray(32_000) { it.toByte() }
        val form = "--b42\r\nContent-Disposition: form-data; name=\"user_id\"\r\n\r\n$tonyaId\r\n".toByteArray() +
            "--b42\r\nContent-Disposition: form-data; name=\"file\"; filename=\"voice.ogg\"\r\n\r\n".toByteArray() + voice + "\r\n--b42--\r\n".toByteArray()
        standIn.actAs("790055820006", "kvartal26", "POST", "messages/voice_messages", form, "multipart/form-data; boundary=b42")
        val played = ByteArrayOutputStream()
        ShadowAudioTrack.addAudioDataListener { _, data, _ -> synchronized(played) { played.write(data) } }
        val (host, _) = openChat("790055820005", "kvartal25", ritaId)
        // Тоня taps the voice; it comes from this machine and the player plays all of it.
        tap(host.window.decorView, "▶ 0:01")
        until { synchronized(played) { played.toByteArray().contentEquals(voice) } }
    }

    /** The pager of the open sticker panel on the screen of [host], if open. */
    private fun stickerPages(host: FragmentActivity): SemanticsNode? {
        fun find(node: SemanticsNode): SemanticsNode? =
            if (SemanticsActions.PageLeft in node.config || SemanticsActions.PageRight in node.config) node
            else node.children.firstNotNullOfOrNull { find(it) }
        return roots(host.window.decorView).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** The row of tabs above the sticker panel's pages. */
    private fun stickerTabs(host: FragmentActivity): SemanticsNode? =
        stickerPages(host)?.let { pages -> pages.parent!!.children.firstOrNull { it != pages && SemanticsActions.ScrollToIndex in it.config } }

    /** The stickers that the panel's open page shows. */
    private fun stickers(host: FragmentActivity): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return stickerPages(host)?.let { all(it) }.orEmpty().filter { SemanticsActions.OnClick in it.config }
    }

    /** A long press on the message [text] in the chat of [host], then a tap on [item] of the menu it opens (a window of its own). */
    private fun messageMenu(host: FragmentActivity, text: String, item: Int) {
        control(host.window.decorView, text, SemanticsActions.OnLongClick).config[SemanticsActions.OnLongClick].action!!.invoke()
        idle()
        tap(Shadow.extract<ShadowWindowManagerImpl>(host.windowManager).views.last(), host.getString(item))
    }

    /** The texts of the messages in the stand-in's [reply]. */
    private fun messages(reply: String): List<String> = messageJsons(reply).map { it.getString("message") }

    /** The messages in the stand-in's [reply]. */
    private fun messageJsons(reply: String): List<JSONObject> {
        val parts = JSONArray(reply)
        val found = (0 until parts.length()).map { parts.getJSONObject(it) }.first { it.getString("type") == "messages" }
        val data = found.getJSONArray("data")
        return (0 until data.length()).map { data.getJSONObject(it) }
    }

    companion object {
        private var annaId = 0L
        private var olgaId = 0L
        private var ninaId = 0L
        private var veraId = 0L
        private var irinaId = 0L
        private var zoyaId = 0L
        private var kseniaId = 0L
        private var lenaId = 0L
        private var katyaId = 0L
        private var mashaId = 0L
        private var daryaId = 0L
        private var alinaId = 0L
        private var polinaId = 0L
        private var sofiaId = 0L
        private var taisiyaId = 0L
        private var yanaId = 0L
        private var alisaId = 0L
        private var vikaId = 0L
        private var milaId = 0L
        private var ulyanaId = 0L
        private var evaId = 0L
        private var lizaId = 0L
        private var nelliId = 0L
        private var tonyaId = 0L
        private var ritaId = 0L

        @BeforeClass
        @JvmStatic
        fun addUsers() {
            annaId = standIn.addActivatedUser("Анна", "790055520001", "kvartal1", 2)
            olgaId = standIn.addActivatedUser("Ольга", "790055520002", "kvartal2", 2)
            ninaId = standIn.addActivatedUser("Нина", "790055520003", "kvartal3", 2)
            veraId = standIn.addActivatedUser("Вера", "790055520004", "kvartal4", 2)
            irinaId = standIn.addActivatedUser("Ирина", "790055740001", "kvartal5", 2)
            zoyaId = standIn.addActivatedUser("Зоя", "790055740002", "kvartal6", 2)
            kseniaId = standIn.addActivatedUser("Ксения", "790055740003", "kvartal7", 2)
            lenaId = standIn.addActivatedUser("Лена", "790055740004", "kvartal8", 2)
            katyaId = standIn.addActivatedUser("Катя", "790055740005", "kvartal9", 2)
            mashaId = standIn.addActivatedUser("Маша", "790055740006", "kvartal10", 2)
            daryaId = standIn.addActivatedUser("Дарья", "790055740007", "kvartal11", 2)
            alinaId = standIn.addActivatedUser("Алина", "790055740008", "kvartal12", 2)
            polinaId = standIn.addActivatedUser("Полина", "790055740009", "kvartal13", 2)
            sofiaId = standIn.addActivatedUser("Софья", "790055740010", "kvartal14", 2)
            taisiyaId = standIn.addActivatedUser("Таисия", "790055740011", "kvartal15", 2)
            yanaId = standIn.addActivatedUser("Яна", "790055740012", "kvartal16", 2)
            alisaId = standIn.addActivatedUser("Алиса", "790055760001", "kvartal17", 2)
            vikaId = standIn.addActivatedUser("Вика", "790055760002", "kvartal18", 2)
            standIn.addActivatedUser("Дана", "790055760003", "kvartal19", 2)
            milaId = standIn.addActivatedUser("Мила", "790055760004", "kvartal20", 2)
            ulyanaId = standIn.addActivatedUser("Ульяна", "790055820001", "kvartal21", 2)
            evaId = standIn.addActivatedUser("Ева", "790055820002", "kvartal22", 2)
            lizaId = standIn.addActivatedUser("Лиза", "790055820003", "kvartal23", 2)
            nelliId = standIn.addActivatedUser("Нелли", "790055820004", "kvartal24", 2)
            tonyaId = standIn.addActivatedUser("Тоня", "790055820005", "kvartal25", 2)
            ritaId = standIn.addActivatedUser("Рита", "790055820006", "kvartal26", 2)
        }
    }
}
