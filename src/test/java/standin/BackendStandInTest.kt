/*
 * Runs the app's client stack on Robolectric against a StandInServer that is started before each
 * test and stopped after it. setUp wires the pieces by hand: the flavor, the Tk check, a
 * connectivity shadow that reports internet, and DeviceInfo in the ServiceLocator. It then builds
 * the HTTP, authorization and core clients, which share one SharedDataService. send turns the
 * client's callback into a return value by pumping the main looper until an answer comes, and the
 * test reads tokens and credentials back from SharedDataService.
 */
package standin

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.google.gson.Gson
import flavor.AppFlavor
import flavor.TaborAppFlavor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.quanotro.utils.ServiceLocator
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.dalmenix.client.api.TaborHttpClient
import ru.dalmenix.search2.client.ConnectivityService
import ru.dalmenix.search2.client.CoreAuthorizationClient
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.ProfileCommand
import ru.dalmenix.search2.client.commands.RegistrationCommand
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.client.commands.TokenCommand
import ru.dalmenix.search2.client.commands.UserActivationCommand
import ru.dalmenix.search2.client.commands.UserCodeActivationCommand
import ru.dalmenix.search2.client.commands.UserPhoneActivationCommand
import ru.dalmenix.search2.client.commands.support.GetSupportAvailableCommand
import ru.dalmenix.search2.data.CredentialsData
import ru.dalmenix.search2.data.RegistrationStageData
import ru.dalmenix.search2.data.UnauthorizedCredentialsData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import org.joda.time.LocalDate
import ru.dalmenix.search2.utils.Tk
import ru.dalmenix.search2.utils.utils.DeviceInfo
import ru.dalmenix.search2.utils.utils.SharedDataService

/**
 * The app's own client (CoreTaborClient over CoreAuthorizationClient and TaborHttpClient, with the
 * commands) against the backend stand-in: an unauthorized token, the registration of a new user,
 * a refused and a good login, the phone activation, and the renewal of a token that ran out.
 */
@RunWith(RobolectricTestRunner::class)
class BackendStandInTest {

    private lateinit var server: StandInServer
    private lateinit var shared: SharedDataService
    private lateinit var client: CoreTaborClient

    @Before
    fun setUp() {
        server = StandInServer.start(0)
        val context = RuntimeEnvironment.getApplication()
        AppFlavor.register(TaborAppFlavor())
        Tk.startDeviceSecurityCheckAsync(context)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // Gives the active network the internet capability, so code that asks ConnectivityManager
        // sees a connection.
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        val deviceInfo = DeviceInfo(context)
        ServiceLocator.registerService(DeviceInfo::class.java, deviceInfo)
        shared = SharedDataService(context, Gson())
        val http = TaborHttpClient(context, OkHttpClient(), server.baseUrl())
        val auth = CoreAuthorizationClient("app", "key", http, shared, deviceInfo, "1.0")
        client = CoreTaborClient(context, http, auth, ConnectivityService(context, http)) {}
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Sends the command as the program does; null on success, else the error. */
    private fun send(command: TaborCommand): TaborError? {
        // NONE marks that no callback has run yet; null cannot do this, because null is the
        // success result.
        var result: Any? = NONE
        client.request(this, command, object : CoreTaborClient.BaseCallback() {
            override fun onSuccess() {
                result = null
            }

            override fun onFailure(taborError: TaborError) {
                result = taborError
            }
        })
        // Polls for up to 20 seconds. Each round idles the main looper so that callbacks posted to
        // it run, then sleeps 5 ms so work off the main thread can make progress.
        val until = System.currentTimeMillis() + 20_000
        while (result === NONE && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Fails with a clear message, instead of a cast error, when nothing answered in time.
        check(result !== NONE) { "no answer from the stand-in" }
        return result as TaborError?
    }

    @Test
    fun registersLogsInAndRenewsTheTokenThroughTheAppsClient() {
        val support = GetSupportAvailableCommand()
        // After this first request an unauthorized token is expected in SharedDataService, so the
        // client must have obtained one on its own.
        assertNull(send(support))
        assertTrue(shared.loadData(UnauthorizedCredentialsData::class.java)!!.unauthorizedToken.isNotEmpty())

        val registration = RegistrationCommand(Country.Russia, 1, "Al", Gender.Male, LocalDate(2000, 1, 1), "secret1")
        assertNull(send(registration))
        // A wrong password is refused with code 102.
        assertTrue(send(TokenCommand(registration.login, "secret2"))!!.hasError(102))
        val login = TokenCommand(registration.login, "secret1")
        assertNull(send(login))
        // The id in the token reply matches the id of the new account.
        assertEquals(registration.userId, login.id)
        shared.saveData(RegistrationStageData::class.java, RegistrationStageData().apply { registrationStage = 1 })

        val activation = UserActivationCommand()
        assertNull(send(activation))
        // The phone command takes the methods that the activation reply offered, and the code
        // commands take the method that the phone reply chose.
        val phone = UserPhoneActivationCommand("79001112233", activation.availableRegMethods)
        assertNull(send(phone))
        // A wrong code, 0, gets error 105. The right code is then read from the server's state,
        // which records the last code sent to each number.
        assertTrue(send(UserCodeActivationCommand("0", phone.regMethod))!!.hasError(105))
        val code = UserCodeActivationCommand(server.state().lastCode("79001112233"), phone.regMethod)
        assertNull(send(code))
        assertTrue(code.activated)

        val firstToken = shared.loadData(CredentialsData::class.java)!!.token
        // The server's state marks the saved token as run out, so the profile request has to renew
        // it. The asserts check that the profile still arrives and that a different token is
        // saved.
        server.state().expireToken(firstToken)
        val profile = ProfileCommand(login.id, false, false, false, false, false, false, false, false, false, false, false, true)
        assertNull(send(profile))
        assertEquals("79001112233", profile.phone)
        assertNotEquals(firstToken, shared.loadData(CredentialsData::class.java)!!.token)
    }

    private companion object {
        /**
         * A private object, compared by identity, that no callback can produce.
         */
        val NONE = Any()
    }
}
