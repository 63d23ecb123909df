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
import ru.dalmenix.search2.client.commands.IndicatorsCommand
import ru.dalmenix.search2.client.commands.ProfileCommand
import ru.dalmenix.search2.client.commands.UserActivationCommand
import ru.dalmenix.search2.client.commands.UserCodeActivationCommand
import ru.dalmenix.search2.client.commands.UserPhoneActivationCommand
import ru.dalmenix.search2.data.CredentialsData
import ru.dalmenix.search2.data.RegistrationStageData
import ru.dalmenix.search2.data.UnauthorizedCredentialsData
import ru.dalmenix.search2.utils.utils.DeviceInfo
import ru.dalmenix.search2.utils.utils.SharedDataService

/**
 * The app's own client classes (CoreAuthorizationClient, TaborHttpClient, the commands) against
 * the backend stand-in: an unauthorized token, a refused and a good login, the phone activation of
 * the new user, and the token's renewal.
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
    fun registersLogsInAndRenewsTheTokenThroughTheAppsClient() {
        assertEquals("success", authorize { auth.refreshUnauthorizedToken(it) })
        assertTrue(shared.loadData(UnauthorizedCredentialsData::class.java)!!.unauthorizedToken.isNotEmpty())
        assertTrue(TaborError.hasError(run(TokenCommand("al", "secret1")), 102))

        // The build has no registration command yet: the stand-in creates the user as it would.
        val user = server.state().addUser("al", "secret1")
        val login = TokenCommand("al", "secret1")
        assertFalse(TaborError.hasErrors(run(login)))
        assertEquals(user.id, login.id)
        val firstToken = shared.loadData(CredentialsData::class.java)!!.token
        shared.saveData(RegistrationStageData::class.java, RegistrationStageData().apply { registrationStage = 1 })

        val activation = UserActivationCommand()
        run(activation)
        val phone = UserPhoneActivationCommand("79001112233", activation.availableRegMethods)
        run(phone)
        assertTrue(TaborError.hasError(run(UserCodeActivationCommand("0", phone.regMethod)), 105))
        val code = UserCodeActivationCommand(server.state().lastCode("79001112233"), phone.regMethod)
        run(code)
        assertTrue(code.activated)
        val profile = ProfileCommand(user.id, false, false, false, false, false, false, false, false, false, false, false, true)
        run(profile)
        assertEquals("79001112233", profile.phone)

        assertEquals("success", authorize { auth.refreshToken(it) })
        assertNotEquals(firstToken, shared.loadData(CredentialsData::class.java)!!.token)
        val stale = IndicatorsCommand(true).makeRequest().apply { setQueryParameter("token", firstToken) }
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
