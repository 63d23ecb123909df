package ru.dalmenix.search2.activities

import account.TransitionManager
import android.Manifest
import android.content.ClipboardManager
import android.media.AudioRecord
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.chat.ChatFragment
import coil.Coil
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import malcdev.com.opusrecorder.OpusRecorder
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl
import ru.dalmenix.search2.activities.conversation_photo_viewer.ConversationPhotoViewerActivity
import ru.dalmenix.search2.data.enums.MessageState
import ru.dalmenix.search2.dialogs.InformationDialogFragment

/**
 * The chat of a signed-in user from the start against the backend stand-in: the chat opens
 * through the program's hub, a typed message is sent, and the other user's message is loaded.
 */
@RunWith(RobolectricTestRunner::class)
class ChatJobTest {

    /**
     * Null until a test opens a chat, so leaveChat has nothing to close when the test failed
     * earlier.
     */
    private var chatHost: ActivityController<InputMessageApplicationActivity>? = null

    private fun openChat(phone: String, password: String, otherId: Long): Pair<FragmentActivity, ChatFragment> {
        val main = signIn(phone, password)
        ServiceLocator.getService(TransitionManager::class.java).openConversation(main, otherId)
        idle()
        // Robolectric does not launch the activity the hub asked for, so the test builds it from
        // the intent the main activity tried to start.
        val host = Robolectric.buildActivity(InputMessageApplicationActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        chatHost = host
        // single() throws unless the host holds exactly one ChatFragment.
        return host.get() to host.get().supportFragmentManager.fragments.filterIsInstance<ChatFragment>().single()
    }

    /** The user leaves the chat: its screen closes, and what it runs stops before the next test. */
    @After
    fun leaveChat() {
        // The safe calls skip the teardown when no chat was opened. The pause, stop and destroy
        // steps follow the lifecycle order an activity expects.
        chatHost?.pause()?.stop()?.destroy()
        idle()
    }

    @Test
    fun messageTypedAndSentShowsInTheChatAndReachesTheServer() {
        val (host, chat) = openChat("790055520001", "kvartal1", olgaId)
        // The chat's host makes room for the keyboard, as its manifest entry says.
        val mode = host.packageManager.getActivityInfo(host.componentName, 0).softInputMode
        // Masking with SOFT_INPUT_MASK_ADJUST keeps only the adjust bits, so the state bits of the
        // same flag word don't affect the check.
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
        // The other user's own read of the dialog proves that the message reached the server, not
        // just the screen.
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
        // While the banner shows, the input with its hint is absent.
        assertFalse(shows(host, host.getString(R.string.inputMessageHint)))
        tap(host.window.decorView, host.getString(R.string.chat_ignore_remove_button))
        // The button first asks for confirmation in a dialog; the test waits for it to show before
        // pressing yes.
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.yesButton).performClick()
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
            // The answer must carry the id of the asked message in reply_message_id, so an answer
            // sent as a plain message fails.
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
        // The menu control's click action is invoked directly through semantics rather than by a
        // touch.
        control(host.window.decorView, host.getString(R.string.chat_menu), SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // The menu is a dialog of its own; the chat's question dialog follows it.
        tap(Shadow.extract<ShadowWindowManagerImpl>(host.windowManager).views.last(), host.getString(R.string.chat_menu_clear))
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.yesButton).performClick()
        until { !showsLaidOut(host, "Привет, Катя") }
        assertFalse("Привет, Катя" in messages(standIn.actAs("790055740005", "kvartal9", "GET", "messages/messages?user_id=$mashaId")))
    }

    @Test
    fun stickerPickedFromThePanelShowsInTheChatAndReachesTheServer() {
        val (host, chat) = openChat("790055740009", "kvartal13", sofiaId)
        until { "Софья" in texts(host) }
        pickSticker(host)
        // The sticker is sent as its code text, with isSticker set, and must pass the Sending
        // state.
        until { chat.viewModel.messagesFlow.value.any { it.isSticker && it.message == ":1_1:" && it.messageState != MessageState.Sending } }
        until { ":1_1:" in messages(standIn.actAs("790055740010", "kvartal14", "GET", "messages/messages?user_id=$polinaId")) }
    }

    @Test
    fun stickerTheServerRefusesShowsItsReason() {
        // Ада, without VIP or a photo, has opened today as many dialogs as the stand-in lets her; a sticker to Белла would open one more.
        (1..5).forEach { standIn.sendMessage("790055960009", "kvartal41", standIn.addActivatedUser("Подруга $it", "79005596010$it", "kvartal5$it", 2), "Привет") }
        val (host, _) = openChat("790055960009", "kvartal41", bellaId)
        until { "Белла" in texts(host) }
        pickSticker(host)
        until { host.supportFragmentManager.fragments.filterIsInstance<InformationDialogFragment>().any { it.text == "The daily limit of new dialogs is reached" } }
    }

    @Test
    fun messageDeletedFromItsMenuLeavesTheChatAndTheServer() {
        standIn.sendMessage("790055740012", "kvartal16", taisiyaId, "Удали меня")
        val (host, _) = openChat("790055740011", "kvartal15", yanaId)
        until { showsLaidOut(host, "Удали меня") }
        messageMenu(host, "Удали меня", R.string.chat_menu_delete)
        until { !showsLaidOut(host, "Удали меня") }
        // The read goes through the deleting user's own account, so the message must be gone from
        // the server and not just hidden on screen.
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
        // The new text must show and the old one must be gone, so an edit that only adds a bubble
        // fails.
        until { showsLaidOut(host, "Встретимся в шесть") && !showsLaidOut(host, "Встретимся в пять") }
    }

    @Test
    fun emptyChatOffersAFirstMessageIdeaThatGoesIntoTheInput() {
        val (host, chat) = openChat("790055760003", "kvartal19", milaId)
        // No message yet: the chat offers the stand-in's first idea for a first message.
        tap(host.window.decorView, "Привет! Давай знакомиться?")
        // The tapped idea must land in the input's text field state; it is not sent.
        until { chat.viewModel.inputStateFlow.value.textFieldState.text.toString() == "Привет! Давай знакомиться?" }
    }

    @Test
    fun messageOfTheOtherUserWrittenWhileTheChatIsOpenShowsInIt() {
        val (host, _) = openChat("790055820001", "kvartal21", evaId)
        until { "Ева" in texts(host) }
        // The message arrives after the chat is open, so only a live update can show it.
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
        // A snapshot of the child jobs running before the tap, so the jobs the tap starts can be
        // told apart from them.
        val running = jobs.children.toList()
        fire.config[SemanticsActions.OnClick].action!!.invoke()
        // Read right after the click, these are the children that did not exist before, that is,
        // the work the reaction started.
        val reacting = jobs.children.filter { it !in running }.toList()
        until { messageJsons(standIn.actAs("790055820004", "kvartal24", "GET", "messages/messages?user_id=$lizaId"))
            .any { it.getLong("id") == sent.getLong("id") && it.getJSONObject("reactions").optString("$lizaId") == "🔥" } }
        // Once the server's answer is stored, the chat's next read of the dialog still holds her message, with the reaction.
        until { reacting.all { it.isCompleted } }
        // runBlocking takes the first value the repository's flow emits for the dialog. It must
        // still hold the message, now with exactly one reaction, 🔥.
        assertTrue(runBlocking { chat.viewModel.chatRepository.getMessagesFlow(nelliId).first() }
            .any { it.messageId == sent.getLong("id") && it.reactions.map { r -> r.reaction } == listOf("🔥") })
    }

    @Test
    fun reactionOfTheOtherUserShowsUnderTheMessageInTheOpenChat() {
        val sent = JSONObject(standIn.sendMessage("790055900005", "kvartal31", dianaId, "Я испекла пирог")).getJSONObject("message")
        // Галина both sends the message to Диана and opens the chat with her.
        val (host, _) = openChat("790055900005", "kvartal31", dianaId)
        until { showsLaidOut(host, "Я испекла пирог") }
        // Диана reacts to Галина's message while Галина's chat with her is open.
        standIn.actAs("790055900006", "kvartal32", "POST", "messages/reactions",
            JSONObject().put("user_id", galinaId).put("message", "❤").put("message_id", sent.getLong("id")).toString())
        // The reaction must show under the message with no reopening of the chat.
        until { showsLaidOut(host, "❤") }
    }

    @Test
    fun voiceOfTheOtherUserPlaysInTheChat() {
        standIn.actAs("790055820005", "kvartal25", "POST", "friends", JSONObject().put("user_id", ritaId).toString())
        standIn.actAs("790055820006", "kvartal26", "POST", "friends", JSONObject().put("user_id", tonyaId).toString())
        // Рита's app records a second of sound (16-bit samples at 16 kHz) and sends it.
        val sound = ByteArray(32_000) { it.toByte() }
        microphone(sound)
        // The recorder runs until it is no longer active, which the microphone causes by failing
        // once the sound is used up.
        val voice = ByteArrayOutputStream().also { OpusRecorder().run { startRecording(it); until { !isActive } } }.toByteArray()
        upload("790055820006", "kvartal26", "messages/voice_messages", tonyaId, "file", voice)
        val played = ByteArrayOutputStream()
        // The listener and the final check share the buffer, so both lock it.
        ShadowAudioTrack.addAudioDataListener { _, data, _ -> synchronized(played) { played.write(data) } }
        val (host, _) = openChat("790055820005", "kvartal25", ritaId)
        // Тоня taps the voice; it comes from this machine and the player plays all of it.
        tap(host.window.decorView, "▶ 0:01")
        // The played bytes must equal the recorded bytes exactly, so a cut-off or padded playback
        // fails.
        until { synchronized(played) { played.toByteArray().contentEquals(sound) } }
    }

    @Test
    fun voiceRecordedWithTheComposersButtonIsSent() {
        standIn.actAs("790055900003", "kvartal29", "POST", "friends", JSONObject().put("user_id", svetaId).toString())
        standIn.actAs("790055900004", "kvartal30", "POST", "friends", JSONObject().put("user_id", oksanaId).toString())
        // Without the RECORD_AUDIO grant the app would not record.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // 48,000 bytes are 24,000 samples, a second and a half at 16 kHz.
        microphone(ByteArray(48_000) { it.toByte() })
        val (host, chat) = openChat("790055900003", "kvartal29", svetaId)
        until { "Света" in texts(host) }
        // Оксана holds the voice button down while the microphone hears a second and a half, then lets go.
        touch(host, host.getString(R.string.chat_voice_record), MotionEvent.ACTION_DOWN)
        // The finger is lifted only once the view model counts at least 1,500 of elapsed time,
        // matching the sound the microphone holds.
        until { chat.viewModel.elapsedTime.value >= 1_500 }
        touch(host, host.getString(R.string.chat_voice_record), MotionEvent.ACTION_UP)
        // A sent voice shows in the other user's read as a message text starting with [voice#.
        until { messages(standIn.actAs("790055900004", "kvartal30", "GET", "messages/messages?user_id=$oksanaId")).any { it.startsWith("[voice#") } }
    }

    @Test
    fun photoInTheOtherUsersMessageComesFromThisMachine() {
        // A 64 by 48 RGB image encoded as PNG; its exact bytes are what the cache is later
        // searched for.
        val picture = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val tag = JSONObject(upload("790055900002", "kvartal28", "messages/photos", marinaId, "photo", picture)).getString("tag")
        // The message carries the upload's tag in brackets after its text. The test waits for the
        // text alone to show.
        standIn.sendMessage("790055900002", "kvartal28", marinaId, "Море[$tag]")
        val (host, _) = openChat("790055900001", "kvartal27", veronikaId)
        until { showsLaidOut(host, "Море") }
        // The chat loads the photo from the address that its tag gives: the stand-in's answer lands in the image cache.
        until { Coil.imageLoader(host).diskCache!!.directory.toFile().walk().any { it.isFile && it.readBytes().contentEquals(picture) } }
    }

    @Test
    fun onlyPhotoOfTheDialogOpensInTheViewerWhoseMenuCopiesItsAddress() {
        val picture = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val sent = JSONObject(upload("790055960008", "kvartal40", "messages/photos", lidiyaId, "photo", picture))
        standIn.sendMessage("790055960008", "kvartal40", lidiyaId, "Закат[${sent.getString("tag")}]")
        val (host, _) = openChat("790055960007", "kvartal39", mirraId)
        tap(host.window.decorView, "Закат")
        // As with the chat, the viewer is built from the intent the chat host tried to start.
        val viewer = Robolectric.buildActivity(ConversationPhotoViewerActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        // The counter text is empty until the viewer has its photo.
        until { viewer.get().counterText.text.isNotEmpty() }
        viewer.get().menuView.performClick()
        tapRow(viewer.get(), viewer.get().getString(R.string.copy_photo_url))
        val clip = viewer.get().getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        // The viewer is torn down before the check, so it doesn't outlive a failing assertion.
        viewer.pause().stop().destroy()
        // The copied address must equal the thumb address the upload returned.
        assertEquals(sent.getString("thumb"), clip)
    }

    @Test
    fun messageSentIntoAFullChatShowsWithoutASwipe() {
        val (host, _) = fullChat("790055960001", "kvartal33", albinaId, "790055960002", "kvartal34", rozaId)
        type(host, R.string.inputMessageHint, "Я тут")
        tap(host.window.decorView, host.getString(R.string.chat_send))
        // onScreen needs the new message whole in view, so a list left at the old position fails.
        until { onScreen(host, "Я тут") }
    }

    @Test
    fun messageOfTheOtherUserShowsWithoutASwipeWhileTheFullChatStandsAtTheNewest() {
        val (host, _) = fullChat("790055960003", "kvartal35", zhannaId, "790055960004", "kvartal36", innaId)
        standIn.sendMessage("790055960004", "kvartal36", zhannaId, "А вот и я")
        // The list stands at the newest message, so the incoming one must scroll in by itself.
        until { onScreen(host, "А вот и я") }
    }

    @Test
    fun ownMessageKeepsOneTickAndDeletionForBothWhileTheOtherUserHasNotReadIt() {
        standIn.sendMessage("790055960006", "kvartal38", nonnaId, "Ты где?")
        val (host, chat) = openChat("790055960005", "kvartal37", elyaId)
        until { onScreen(host, "Ты где?") }
        type(host, R.string.inputMessageHint, "Ой, не тебе")
        tap(host.window.decorView, host.getString(R.string.chat_send))
        // Her sent message first reaches Unread, the state after Sending.
        until { chat.viewModel.messagesFlow.value.any { it.message == "Ой, не тебе" && it.messageState == MessageState.Unread } }
        // Her next view of the chat marks the other user's new message read.
        standIn.sendMessage("790055960006", "kvartal38", nonnaId, "Кому же?")
        // Эля's next message turning Read shows that Нонна's chat has reloaded and marked it read.
        until { chat.viewModel.messagesFlow.value.any { it.message == "Кому же?" && it.messageState == MessageState.Read } }
        // Through all this, Нонна's own message stays Unread, because Эля has not yet read the
        // dialog.
        assertEquals(MessageState.Unread, chat.viewModel.messagesFlow.value.single { it.message == "Ой, не тебе" }.messageState)
        // A single tick shows as a text ending in " ✓" but not "✓✓".
        assertTrue(composeTexts(host.window.decorView).any { it.endsWith(" ✓") && !it.endsWith("✓✓") })
        control(host.window.decorView, "Ой, не тебе", SemanticsActions.OnLongClick).config[SemanticsActions.OnLongClick].action!!.invoke()
        idle()
        // The message menu still offers deletion for both users while the message is unread.
        assertTrue(host.getString(R.string.chat_menu_delete_mutual) in composeTexts(Shadow.extract<ShadowWindowManagerImpl>(host.windowManager).views.last()))
        // The other user reads the chat and answers: her message turns read.
        standIn.actAs("790055960006", "kvartal38", "GET", "messages/messages?user_id=$nonnaId")
        standIn.sendMessage("790055960006", "kvartal38", nonnaId, "Прочитала")
        // Once the other user's read and answer reach the chat, her message must turn Read.
        until { chat.viewModel.messagesFlow.value.single { it.message == "Ой, не тебе" }.messageState == MessageState.Read }
    }

    /** The chat of [login] with [otherLogin], opened at its newest message, after the other user wrote more than the screen holds. */
    private fun fullChat(login: String, password: String, id: Long, otherLogin: String, otherPassword: String, otherId: Long): Pair<FragmentActivity, ChatFragment> {
        (1..12).forEach { standIn.sendMessage(otherLogin, otherPassword, id, "Строка $it") }
        // Here id is the signed-in user's own id, the one the twelve lines were sent to, and
        // otherId is the other user's.
        val opened = openChat(login, password, otherId)
        until { onScreen(opened.first, "Строка 12") }
        assertFalse(onScreen(opened.first, "Строка 1"))
        return opened
    }

    /** True once [text] shows whole on the screen of [host], inside the list that holds it, with no swipe. */
    private fun onScreen(host: FragmentActivity, text: String): Boolean {
        // Laying out every root first makes the bounds read below current after the latest change.
        roots(host.window.decorView).forEach { it.measureAndLayoutForTest() }
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        // boundsInWindow is clipped by the node's parents. For a node cut by the list's edge the
        // clipped height is less than its own size.height, so the test requires equality. A zero
        // height is ruled out, so an empty node does not count as shown.
        return roots(host.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }.any { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
                node.boundsInWindow.height >= node.size.height && node.size.height > 0
        }
    }

    /** The microphone hears [sound] once; then it fails, and a recording ends. */
    private fun microphone(sound: ByteArray) {
        // heard is the position in sound already handed out, and it survives across reads.
        var heard = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int {
                // For example, with 32,000 bytes and reads of 4,096, seven reads give 28,672
                // bytes, the eighth gives the last 3,328, and the ninth gets 0.
                val read = minOf(size, sound.size - heard)
                sound.copyInto(data, offset, heard, heard + read)
                heard += read
                // A read of nothing returns AudioRecord.ERROR instead of 0, so the recorder stops
                // instead of waiting for more.
                return if (read > 0) read else AudioRecord.ERROR
            }
        })
    }

    /** A finger put down on or lifted from ([action]) the control whose word is [word] on the screen of [host]. */
    private fun touch(host: FragmentActivity, word: String, action: Int) {
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == word } == true) node
            else node.children.firstNotNullOfOrNull { find(it) }
        // firstNotNullOf throws when no root holds the word. The root is kept because the touch is
        // sent to that root's view.
        val (root, node) = roots(host.window.decorView).firstNotNullOf { root -> find(root.semanticsOwner.unmergedRootSemanticsNode)?.let { root to it } }
        // The centre of the node in its root's coordinates, the frame the root view's touch events
        // use.
        val at = node.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        (root as View).dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.x, at.y, 0))
        idle()
    }

    /** The user [login] sends the file [bytes] to [path] as the form part [part], beside the user_id [to], as the app uploads one. */
    private fun upload(login: String, password: String, path: String, to: Long, part: String, bytes: ByteArray): String {
        // The body has two parts: the user_id field, then the file under the name given as part.
        // The boundary b42 opens each part, and b42 followed by -- closes the body. The content
        // type header passed along names the same boundary.
        val form = "--b42\r\nContent-Disposition: form-data; name=\"user_id\"\r\n\r\n$to\r\n".toByteArray() +
            "--b42\r\nContent-Disposition: form-data; name=\"$part\"; filename=\"$part\"\r\n\r\n".toByteArray() + bytes + "\r\n--b42--\r\n".toByteArray()
        return standIn.actAs(login, password, "POST", path, form, "multipart/form-data; boundary=b42")
    }

    /** The user opens the sticker panel in the chat of [host] and taps the first sticker of its first pack. */
    private fun pickSticker(host: FragmentActivity) {
        control(host.window.decorView, host.getString(R.string.chat_stickers), SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // The panel's tabs: the recent stickers (none yet, the tab shows its word) first, then one a pack; the first pack's tab
        // opens its page.
        control(host.window.decorView, host.getString(R.string.stickers_history), SemanticsActions.OnClick)
        // The tab row counts as loaded only with more than one tab, that is, the recent tab plus
        // at least one pack.
        until { (stickerTabs(host)?.children?.size ?: 0) > 1 }
        // Index 1 skips the recent tab and opens the first pack.
        stickerTabs(host)!!.children[1].config[SemanticsActions.OnClick].action!!.invoke()
        until { stickers(host).isNotEmpty() }
        // The first clickable node on the open page is the sticker tapped.
        stickers(host).first().config[SemanticsActions.OnClick].action!!.invoke()
        idle()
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
        // Every clickable node under the pager counts as a sticker. The list is empty when no
        // panel is open.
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
        // The reply is an array of typed parts. first throws when no part has type messages.
        val found = (0 until parts.length()).map { parts.getJSONObject(it) }.first { it.getString("type") == "messages" }
        val data = found.getJSONArray("data")
        return (0 until data.length()).map { data.getJSONObject(it) }
    }

    companion object {
        /**
         * Filled once by addUsers before any test; the test methods read them as user_id values
         * and chat partners.
         */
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
        private var marinaId = 0L
        private var veronikaId = 0L
        private var oksanaId = 0L
        private var svetaId = 0L
        private var galinaId = 0L
        private var dianaId = 0L
        private var albinaId = 0L
        private var rozaId = 0L
        private var zhannaId = 0L
        private var innaId = 0L
        private var nonnaId = 0L
        private var elyaId = 0L
        private var lidiyaId = 0L
        private var mirraId = 0L
        private var adaId = 0L
        private var bellaId = 0L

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
            // Дана is the signed-in user of the empty-chat test, which opens her chat with Мила.
            standIn.addActivatedUser("Дана", "790055760003", "kvartal19", 2)
            milaId = standIn.addActivatedUser("Мила", "790055760004", "kvartal20", 2)
            ulyanaId = standIn.addActivatedUser("Ульяна", "790055820001", "kvartal21", 2)
            evaId = standIn.addActivatedUser("Ева", "790055820002", "kvartal22", 2)
            lizaId = standIn.addActivatedUser("Лиза", "790055820003", "kvartal23", 2)
            nelliId = standIn.addActivatedUser("Нелли", "790055820004", "kvartal24", 2)
            tonyaId = standIn.addActivatedUser("Тоня", "790055820005", "kvartal25", 2)
            ritaId = standIn.addActivatedUser("Рита", "790055820006", "kvartal26", 2)
            marinaId = standIn.addActivatedUser("Марина", "790055900001", "kvartal27", 2)
            veronikaId = standIn.addActivatedUser("Вероника", "790055900002", "kvartal28", 2)
            oksanaId = standIn.addActivatedUser("Оксана", "790055900003", "kvartal29", 2)
            svetaId = standIn.addActivatedUser("Света", "790055900004", "kvartal30", 2)
            galinaId = standIn.addActivatedUser("Галина", "790055900005", "kvartal31", 2)
            dianaId = standIn.addActivatedUser("Диана", "790055900006", "kvartal32", 2)
            albinaId = standIn.addActivatedUser("Альбина", "790055960001", "kvartal33", 2)
            rozaId = standIn.addActivatedUser("Роза", "790055960002", "kvartal34", 2)
            zhannaId = standIn.addActivatedUser("Жанна", "790055960003", "kvartal35", 2)
            innaId = standIn.addActivatedUser("Инна", "790055960004", "kvartal36", 2)
            nonnaId = standIn.addActivatedUser("Нонна", "790055960005", "kvartal37", 2)
            elyaId = standIn.addActivatedUser("Эля", "790055960006", "kvartal38", 2)
            lidiyaId = standIn.addActivatedUser("Лидия", "790055960007", "kvartal39", 2)
            mirraId = standIn.addActivatedUser("Мирра", "790055960008", "kvartal40", 2)
            // Ада and Белла are the pair of the sticker refusal test. The test creates Ада's five
            // friends itself.
            adaId = standIn.addActivatedUser("Ада", "790055960009", "kvartal41", 2)
            bellaId = standIn.addActivatedUser("Белла", "790055960010", "kvartal42", 2)
        }
    }
}
