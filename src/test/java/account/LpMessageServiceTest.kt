/*
 * Runs one end-to-end check against the StandInServer that the companion starts once for the class
 * and stops afterwards, with the app pointed at it through the tabor.api.url property. The test
 * marks the network as online and creates two users. It signs the first user in through
 * CoreTaborClient, stores a registration stage, registers an EventBus listener and starts
 * SplashActivity. Then the second user posts a message over plain HTTP, and the test waits until a
 * NewMessageEvent reaches the listener. Network work runs on real threads, so idle and until
 * advance Robolectric's paused main looper in small steps while the test polls.
 */
package account

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.quanotro.utils.ServiceLocator
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.dalmenix.search2.activities.SplashActivity
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.TokenCommand
import ru.dalmenix.search2.data.RegistrationStageData
import ru.dalmenix.search2.eventbus.EventBus
import ru.dalmenix.search2.services.eventfulness.events.Event
import ru.dalmenix.search2.services.eventfulness.events.NewMessageEvent
import ru.dalmenix.search2.utils.utils.SharedDataService
import standin.StandInServer

/**
 * From the start, with a signed-in user and an activity started: a message that another user of
 * the stand-in sends reaches the app's EventBus through the polling service.
 */
@RunWith(RobolectricTestRunner::class)
class LpMessageServiceTest {

    @Test
    fun messageFromAnotherUserReachesTheEventBus() {
        val app = RuntimeEnvironment.getApplication()
        // The active network gets the internet capability, so any connectivity check in the app
        // that reads these capabilities sees a connected network.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        // The returned user's id is the recipient address for the message posted later.
        val anna = server.state().addUser("anna", "kvartal7")
        server.state().addUser("boris", "secret1")

        // NONE is a sentinel that tells "no callback yet" apart from success (null) and failure
        // (the TaborError).
        var failure: Any? = NONE
        ServiceLocator.getService(CoreTaborClient::class.java).request(this, TokenCommand("anna", "kvartal7"),
            object : CoreTaborClient.BaseCallback() {
                override fun onSuccess() {
                    failure = null
                }

                override fun onFailure(taborError: TaborError) {
                    failure = taborError
                }
            })
        // The callback may be delivered through the main looper, so the wait runs idle on each
        // pass instead of only sleeping.
        until { failure !== NONE }
        // A failed login leaves the TaborError here, and the assertion fails with it.
        assertNull(failure)
        // Signed in: the stage that the login screen stores for an activated user.
        ServiceLocator.getService(SharedDataService::class.java)
            .saveData(RegistrationStageData::class.java, RegistrationStageData().apply { registrationStage = 1 })
        // The listener is registered before the activity starts, so an event raised during startup
        // is not missed.
        val events = ArrayList<Event>()
        ServiceLocator.getService(EventBus::class.java).addListener { events.add(it) }
        // setup() takes the activity through create, start and resume; idle then runs the
        // main-thread work that this posted.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle()

        // The sender's token comes from the response of a direct POST to v1/token and is passed as
        // a query parameter.
        val token = post("v1/token", JSONObject().put("user", JSONObject().put("login", "boris").put("password", "secret1")))
            .getString("token")
        post("v1/messages/messages?token=$token", JSONObject().put("user_id", anna.id).put("message", "Привет"))
        // until throws "timed out" if no NewMessageEvent arrives within 20 seconds.
        until { events.any { it is NewMessageEvent } }
    }

    /**
     * Sends a synchronous JSON POST straight to the server, outside the app's client, and parses
     * the reply; body!! throws on an empty response body, JSONObject throws on a non-object body,
     * and use closes the response.
     */
    private fun post(path: String, body: JSONObject): JSONObject {
        val request = Request.Builder().url(server.baseUrl() + path)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { return JSONObject(it.body!!.string()) }
    }

    /**
     * Advances the paused main looper clock by 50 ms and runs every task that falls due within
     * that window.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * Polls condition; each pass advances the main looper 50 ms and sleeps 10 ms of real time so
     * background threads can progress, until the condition holds or 20 000 ms of wall-clock time
     * pass; the final check re-evaluates the condition and throws IllegalStateException if it is
     * still false.
     */
    private fun until(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        check(condition()) { "timed out" }
    }

    companion object {
        private val NONE = Any()
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            // The property is set in @BeforeClass, before any test's application is created, so
            // code that reads tabor.api.url sees this server's base URL.
            server = StandInServer.start(0)
            System.setProperty("tabor.api.url", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() {
            // The property is cleared before the server stops, so later test classes in the same
            // JVM do not read a URL for a stopped server.
            System.clearProperty("tabor.api.url")
            server.stop()
        }
    }
}
