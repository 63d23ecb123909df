package ru.dalmenix.search2.activities

import account.TransitionManager
import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.data.filters.MenuBarStateUi
import app.data.filters.MenuItemType
import app.menubar.MenuBarFragment
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.time.LocalDate
import java.time.Period
import javax.imageio.ImageIO
import kotlin.coroutines.ContinuationInterceptor
import mint.dating.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.quanotro.utils.ServiceLocator
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.dalmenix.search.activities.settings.SettingsMainActivity
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.authorization.AuthorizationActivity
import ru.dalmenix.search2.dao.OwnerProfileProvider
import standin.StandInServer

// The app driven from its start, as a user does; shared by the tests of this folder.

/**
 * The backend stand-in, one for all the tests of a run: the app's services outlive a test
 * (ServiceLocator is static), so every test talks to the same server.
 */
internal val standIn: StandInServer by lazy {
    StandInServer.start(0).also {
        System.setProperty("tabor.api.url", it.baseUrl())
        System.setProperty("tabor.voices.url", it.baseUrl() + "v1/")
    }
}

/** The program's navigation hub, as its screens get it. */
internal val hub: TransitionManager get() = ServiceLocator.getService(TransitionManager::class.java)

/**
 * The device is online and may post notifications; the splash screen is brought up. Frames come
 * with the clock from here on (see [idle]).
 */
internal fun startApp(): SplashActivity {
    ShadowChoreographer.setPaused(true)
    composeDispatcherResumed()
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    val connectivity = app.getSystemService(ConnectivityManager::class.java)
    val internet = ShadowNetworkCapabilities.newInstance()
    shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    return brought(SplashActivity::class.java, null)
}

/**
 * A user of the stand-in, activated, signs in on the login screen from the start; the router
 * then opens the main host, which is brought up, and the user waits until its menu shows the own
 * profile that it loads (the screens read the profile that the app keeps).
 */
internal fun signIn(phone: String, password: String): ApplicationActivity {
    val login = started(startApp(), AuthorizationActivity::class.java)
    idle()
    type(login, R.string.activity_authorization_2_email_label, phone)
    type(login, R.string.activity_authorization_2_password_hint, password)
    click(login, R.string.activity_authorization_2_login_button)
    val main = started(started(login, SplashActivity::class.java), ApplicationActivity::class.java)
    val owner = { ServiceLocator.getService(OwnerProfileProvider::class.java).getOwnerProfile().profileInfo.name }
    until { !owner().isNullOrEmpty() && shows(main, owner()) }
    return main
}

/** The birth date of the users that [addActivatedUser] makes. */
private val addedUserBirthDate = LocalDate.of(1994, 5, 12)

/** The age that the profile of a user made by [addActivatedUser] shows. */
internal val addedUserAge = Period.between(addedUserBirthDate, LocalDate.now()).years

/** A user of the stand-in who has registered and confirmed the phone. */
internal fun StandInServer.addActivatedUser(name: String, phone: String, password: String, sex: Long): Long {
    val user = state().addUser("user" + phone, password)
    user.phone = phone
    user.activated = true
    user.profile["username"] = name
    user.profile["sex"] = sex
    user.profile["birthdate"] = addedUserBirthDate.toString()
    return user.id
}

/** The activity [from] starts (in the time a user waits for it), checked to be [type], and brought up. */
internal fun <T : Activity> started(from: Activity, type: Class<T>): T {
    until { shadowOf(from).peekNextStartedActivity() != null }
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(type.name, intent?.component?.className)
    return brought(type, intent)
}

/**
 * The frame policy of these tests. Frames wait for the clock (the Choreographer is paused from
 * [startApp] on): a frame is due every 15 ms of the looper's clock, so 50 ms of it run the work that
 * falls due and three or four frames (composition, traversals, animation steps), and an endless
 * animation (a spinner, a shimmer) can't keep the main thread busy. The host draws nothing, and
 * Compose measures a changed layout inside its view only when it is drawn: each window's Compose
 * content is measured and laid out after the frames, as Compose's own test rules do.
 */
internal fun idle() {
    val looper = shadowOf(Looper.getMainLooper())
    looper.idleFor(Duration.ofMillis(50))
    windows().flatMap { roots(it) }.forEach { it.measureAndLayoutForTest() }
    looper.idle()
}

/** The views of the windows on screen (activities, dialogs, pop-ups). */
internal fun windows(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val instance = global.getMethod("getInstance").invoke(null)
    @Suppress("UNCHECKED_CAST")
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
    return views.toList()
}

/** An activity of [type] started with [intent], brought up, and its first frames run. */
private fun <T : Activity> brought(type: Class<T>, intent: android.content.Intent?): T =
    Robolectric.buildActivity(type, intent).setup().also { brought += java.lang.ref.WeakReference(it) }.get().also { idle() }

/** What drives the activities brought up. */
private val brought = mutableListOf<java.lang.ref.WeakReference<org.robolectric.android.controller.ActivityController<*>>>()

/**
 * The activities of this start that finished, destroyed as the system does once they are off screen
 * (Robolectric keeps them, so a new night mode would recreate them too).
 */
internal fun destroyFinished() = brought.mapNotNull { it.get() }
    .filter { it.get().isFinishing && it.get().application === RuntimeEnvironment.getApplication() }.forEach { it.close() }

internal fun until(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 60_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        idle()
        Thread.sleep(10)
    }
    check(condition()) { "timed out" }
}

internal fun root(activity: Activity): RootForTest {
    fun find(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    return find(activity.window.decorView)!!
}

/** The Compose roots under [view]: a screen may hold several (the drawer's, the section's). */
internal fun roots(view: View): List<RootForTest> = listOfNotNull(view as? RootForTest) +
    ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } } ?: emptyList())

/** The node of the control that [text] names under [view]: the text itself, one beside it or one around them. */
internal fun control(view: View, text: String, action: SemanticsPropertyKey<*>): SemanticsNode {
    fun find(node: SemanticsNode): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
        else node.children.firstNotNullOfOrNull { find(it) }
    var node = roots(view).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) } ?: error("no text $text")
    while (true) {
        (listOf(node) + node.children).firstOrNull { action in it.config }?.let { return it }
        node = node.parent ?: error("no control labelled $text")
    }
}

/** The node of the control that the text of [label] names on the screen of [activity]. */
internal fun control(activity: Activity, label: Int, action: SemanticsPropertyKey<*>): SemanticsNode =
    control(activity.window.decorView, activity.getString(label), action)

/** Taps the Compose control that [text] labels under [view], once it shows (as a user waits for it). */
internal fun tap(view: View, text: String) {
    until { runCatching { control(view, text, SemanticsActions.OnClick) }.isSuccess }
    control(view, text, SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}

/** Taps the View control that shows [text] on the screen of [activity], once it shows, scrolling the lists down to it and
 *  waiting for it to be enabled, as a user does. */
internal fun tapRow(activity: Activity, text: String) {
    fun scroll(view: View) {
        if (view is androidx.recyclerview.widget.RecyclerView) view.scrollBy(0, view.height / 2)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).forEach { scroll(group.getChildAt(it)) } }
    }
    until { shownWord(activity, text) != null || false.also { scroll(activity.window.decorView) } }
    var target = shownWord(activity, text)!!
    while (!target.isClickable) target = target.parent as View
    until { target.isEnabled }
    target.performClick()
    idle()
}

/** The TextView showing [text] on the screen of [activity] (under [root], the whole screen unless given), if one is shown. */
internal fun shownWord(activity: Activity, text: String, root: View = activity.window.decorView): View? {
    fun find(view: View): View? = if (view is android.widget.TextView && view.isShown && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
    return find(root)
}

/** Touches the word [text] that the screen of [activity] shows, as a finger does: the touch reaches the control under it. */
internal fun touchWord(activity: Activity, text: String) {
    until { shownWord(activity, text) != null }
    val word = shownWord(activity, text)!!
    val at = IntArray(2).also { word.getLocationInWindow(it) }
    val time = android.os.SystemClock.uptimeMillis()
    for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
        activity.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, at[0] + word.width / 2f, at[1] + word.height / 2f, 0))
    idle()
}

/** Taps the control labelled [label], as a finger does: only an enabled one answers. */
internal fun click(activity: Activity, label: Int) {
    val node = control(activity, label, SemanticsActions.OnClick)
    assertTrue("${activity.getString(label)} is disabled", SemanticsProperties.Disabled !in node.config)
    node.config[SemanticsActions.OnClick].action!!.invoke()
    idle()
}

/** Types [value] into the field labelled [label]. */
internal fun type(activity: Activity, label: Int, value: String) {
    control(activity, label, SemanticsActions.SetText).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    idle()
    // The frame that lays the new text out, as the test rules of Compose run it
    root(activity).measureAndLayoutForTest()
    idle()
}


/** The activity [from] started, whatever its class, brought up. */
internal fun next(from: Activity): Activity {
    until { shadowOf(from).peekNextStartedActivity() != null }
    val intent = shadowOf(from).nextStartedActivity ?: error("nothing started from ${from.javaClass.name}")
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return brought(type, intent)
}

/** What the screen of [activity] shows, drawn into a picture (with Robolectric's native graphics). */
internal fun picture(activity: Activity): Bitmap {
    val screen = activity.window.decorView
    return Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888).also { screen.draw(Canvas(it)) }
}

/** The shown views under [root] that lie over [view], other than its own parents and children. */
internal fun covering(root: View, view: View): List<View> {
    fun area(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
    fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
    fun within(v: View, group: View): Boolean = generateSequence(v.parent as? View) { it.parent as? View }.any { it === group }
    return all(root).filter { it !== view && it.isShown && it.width > 0 && it.height > 0 && !within(view, it) && !within(it, view) && Rect.intersects(area(it), area(view)) }
}

/** The texts that the screen of [activity] shows (in Compose and in TextViews). */
internal fun texts(activity: Activity): List<String> {
    val decor = activity.window.decorView
    return viewTexts(decor) + composeTexts(decor)
}

/** The texts that the TextViews under [view] show. */
internal fun viewTexts(view: View): List<String> = listOfNotNull((view as? android.widget.TextView)?.text?.toString()) +
    ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { viewTexts(group.getChildAt(it)) } } ?: emptyList())

/** The texts that the Compose content under [view] shows. */
internal fun composeTexts(view: View): List<String> {
    fun inNodes(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { inNodes(it) }
    return roots(view).flatMap { inNodes(it.semanticsOwner.unmergedRootSemanticsNode) }
}

/** True once the screen of [activity] shows [text]. */
internal fun shows(activity: Activity, text: String): Boolean = texts(activity).any { text in it }

/**
 * Compose's main dispatcher outlives a test, the main looper's queue does not: Robolectric empties
 * the queue after each test, dropping the dispatcher's posted turn while the dispatcher still
 * counts it as posted, so that no Compose coroutine (recomposition, snapshot notices) runs in a
 * later test. Its turn is posted anew; it runs what waits and clears its marks.
 */
internal fun composeDispatcherResumed() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val turn = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher)
    Handler(Looper.getMainLooper()).post(turn as Runnable)
    dispatcher.choreographer.postFrameCallback(turn as Choreographer.FrameCallback)
}

/** [shows] after a layout pass of the screen's Compose content (none before its first frame). */
internal fun showsLaidOut(activity: Activity, text: String): Boolean {
    roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
    return shows(activity, text)
}

/**
 * Another user of the stand-in does something, as that user's own app asks it: signs in with
 * [login] and [password], then sends [method] v1/[path] (with the JSON [body], if any: a GET has
 * none); the reply is no error, and is returned.
 */
internal fun StandInServer.actAs(login: String, password: String, method: String, path: String, body: String? = null): String =
    actAs(login, password, method, path, body?.toByteArray(), "application/json")

/** The same with a [body] of the content [type] given (e.g. a multipart form). */
internal fun StandInServer.actAs(login: String, password: String, method: String, path: String, body: ByteArray?, type: String): String {
    fun send(method: String, path: String, body: ByteArray?, type: String): String {
        val connection = java.net.URL(baseUrl() + "v1/" + path).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = method
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", type)
            connection.outputStream.use { it.write(body) }
        }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }
    val signedIn = send("POST", "token", """{"user":{"login":"$login","password":"$password"}}""".toByteArray(), "application/json")
    val token = Regex("\"token\"\\s*:\\s*\"([0-9a-f]+)\"").find(signedIn)?.groupValues?.get(1) ?: error(signedIn)
    val reply = send(method, path + (if ('?' in path) "&" else "?") + "token=$token", body, type)
    check("\"errors\"" !in reply) { reply }
    return reply
}

/**
 * The user of [login] puts a picture (of the colour [shade]: a user's pictures differ) up into the
 * album [albumId] as that user's app does (a multipart form); its id.
 */
internal fun StandInServer.upload(login: String, password: String, albumId: Long, shade: Int = 0): Long {
    val image = BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB).apply { setRGB(0, 0, shade) }
    val picture = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }
    val form = ByteArrayOutputStream().apply {
        write("--b42\r\nContent-Disposition: form-data; name=\"album_id\"\r\n\r\n$albumId\r\n".toByteArray())
        write("--b42\r\nContent-Disposition: form-data; name=\"photo\"; filename=\"a.png\"\r\nContent-Type: image/png\r\n\r\n".toByteArray())
        write(picture.toByteArray())
        write("\r\n--b42--\r\n".toByteArray())
    }
    val reply = actAs(login, password, "POST", "photos/photos", form.toByteArray(), "multipart/form-data; boundary=b42")
    return Regex("\"photo_id\"\\s*:\\s*(\\d+)").find(reply)!!.groupValues[1].toLong()
}

/** The user of [login] writes [text] to the user [toId] through the stand-in; the reply (the message sent). */
internal fun StandInServer.sendMessage(login: String, password: String, toId: Long, text: String): String =
    actAs(login, password, "POST", "messages/messages", JSONObject().put("user_id", toId).put("message", text).toString())

/** The settings screen, opened from the drawer of the main host [main]. */
internal fun openSettings(main: ApplicationActivity): SettingsMainActivity {
    openFromDrawer(main, MenuItemType.SETTINGS)
    return started(main, SettingsMainActivity::class.java)
}

/** The texts of the drawer's row titled [title] in the main host [main]: its title and its count. */
internal fun drawerRow(main: ApplicationActivity, title: Int): List<String> {
    fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
    val menu = main.supportFragmentManager.fragments.single { it is app.menubar.MenuBarFragment }
    return texts(control(menu.requireView(), main.getString(title), SemanticsActions.OnClick))
}

/** A tap on the drawer's row of [item] (shown or scrolled to), as its menu passes it to the menu's view model. */
internal fun openFromDrawer(main: ApplicationActivity, item: MenuItemType) {
    val menu = main.supportFragmentManager.fragments.filterIsInstance<MenuBarFragment>().single()
    menu.getViewModel().sendIntent(MenuBarStateUi.Action.MenuItemClick(item))
    idle()
}
