package standin

import android.os.Looper
import com.google.gson.Gson
import flavor.AppFlavor
import flavor.TaborAppFlavor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.quanotro.utils.ServiceLocator
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dalmenix.client.api.TaborHttpClient
import ru.dalmenix.search2.client.CoreAuthorizationClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.client.commands.TokenCommand
import ru.dalmenix.search2.commands.PostUserPhonesCommand
import ru.dalmenix.search2.data.CredentialsData
import ru.dalmenix.search2.data.RegistrationStageData
import ru.dalmenix.search2.data.UnauthorizedCredentialsData
import ru.dalmenix.search2.utils.utils.DeviceInfo
import ru.dalmenix.search2.utils.utils.SharedDataService

/**
 * The app's own client classes (CoreAuthorizationClient, TaborHttpClient, the commands) against
 * the backend stand-in: an unauthorized token, a refused and a good login, a user request with
 * the token, and the token's renewal.
 */
@RunWith(RobolectricTestRunner::class)
class BackendStandInTest {

    private lateinit var server: StandInServer
    private lateinit var shared: SharedDataService
    private lateinit var http: TaborHttpClient
    private lateinit var auth: CoreAuthorizationClient

    @Before
    fun setUp() {
        server = StandInServer.start(0)
        val context = RuntimeEnvironment.getApplication()
        AppFlavor.register(TaborAppFlavor())
        val deviceInfo = DeviceInfo(context)
        ServiceLocator.registerService(DeviceInfo::class.java, deviceInfo)
        shared = SharedDataService(context, Gson())
        http = TaborHttpClient(context, OkHttpClient(), server.baseUrl())
        auth = CoreAuthorizationClient("app", "key", http, shared, deviceInfo, "1.0")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun <T> await(start: (done: (T) -> Unit) -> Unit): T {
        var result: Any? = NONE
        start { result = it }
        val until = System.currentTimeMillis() + 10_000
        while (result === NONE && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        check(result !== NONE) { "no answer from the stand-in" }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /** What CoreTaborClient does with one command: sign, send, store a token, parse. */
    private fun run(command: TaborCommand): TaborHttpResponse {
        val request = command.makeRequest()
        auth.signRequest(request)
        val response = await<TaborHttpResponse> { done ->
            http.execute(request, object : TaborHttpClient.HttpCallback {
                override fun onResponse(r: TaborHttpClient.AsyncRequest, response: TaborHttpResponse) = done(response)
                override fun onError(r: TaborHttpClient.AsyncRequest, message: String) = error(message)
                override fun onCancel(r: TaborHttpClient.AsyncRequest) = error("cancelled")
            })
        }
        if (!TaborError.hasErrors(response)) {
            if (auth.hasToken(response)) auth.storeToken(request, response)
            command.parseResponse(response)
        }
        return response
    }

    private fun authorize(step: (CoreAuthorizationClient.AuthorizationCallback) -> Unit): String = await { done ->
        step(object : CoreAuthorizationClient.AuthorizationCallback {
            override fun onSuccess() = done("success")
            override fun onExpired() = done("expired")
            override fun onFailure() = done("failure")
        })
    }

    @Test
    fun logsInAndRenewsTheTokenThroughTheAppsClient() {
        assertEquals("success", authorize { auth.refreshUnauthorizedToken(it) })
        assertTrue(shared.loadData(UnauthorizedCredentialsData::class.java)!!.unauthorizedToken.isNotEmpty())

        assertTrue(TaborError.hasError(run(TokenCommand("79001112233", "secret1")), 102))

        val user = server.state().addUser("79001112233", "secret1")
        user.phone = "79001112233"
        val login = TokenCommand("79001112233", "secret1")
        assertFalse(TaborError.hasErrors(run(login)))
        assertEquals(user.id, login.id)
        val firstToken = shared.loadData(CredentialsData::class.java)!!.token
        shared.saveData(RegistrationStageData::class.java, RegistrationStageData().apply { registrationStage = 3 })

        val phones = PostUserPhonesCommand("2233", mCountryId = 3159)
        run(phones)
        assertTrue(phones.status)
        assertEquals(7, phones.phoneFormatData.countryCode)

        assertEquals("success", authorize { auth.refreshToken(it) })
        assertNotEquals(firstToken, shared.loadData(CredentialsData::class.java)!!.token)
        val stale = PostUserPhonesCommand("2233").makeRequest().apply { setQueryParameter("token", firstToken) }
        assertTrue(auth.hasAuthorizationError(await<TaborHttpResponse> { done ->
            http.execute(stale, object : TaborHttpClient.HttpCallback {
                override fun onResponse(r: TaborHttpClient.AsyncRequest, response: TaborHttpResponse) = done(response)
                override fun onError(r: TaborHttpClient.AsyncRequest, message: String) = error(message)
                override fun onCancel(r: TaborHttpClient.AsyncRequest) = error("cancelled")
            })
        }))
    }

    private companion object {
        val NONE = Any()
    }
}
