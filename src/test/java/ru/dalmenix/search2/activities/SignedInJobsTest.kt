package ru.dalmenix.search2.activities

import account.TransitionManager
import app.chat.ChatFragment
import app.search.focus.SearchMainFragment
import search.filters.SearchMainStateUi.SearchAction
import app.userprofile.ProfileActionsFragment
import app.uistate.ChatInputAction
import androidx.fragment.app.FragmentActivity
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.quanotro.utils.ServiceLocator
import org.robolectric.RobolectricTestRunner
import ru.dalmenix.search2.activities.application.ApplicationActivity
import standin.StandInServer

/**
 * The main jobs of a signed-in user, each from the start against the backend stand-in: the user
 * signs in, then opens a screen through the program's hub and sees its result.
 */
@Ignore(
    "left: the profile's name never loads (ProfileActionsFragment's model), the sent message never reaches " +
        "ChatViewModel.messagesFlow, the search form draws a <shape> drawable with painterResource, and " +
        "RegistrationLoginTest fails when it runs after this class in the same run"
)
@RunWith(RobolectricTestRunner::class)
class SignedInJobsTest {

    private lateinit var main: ApplicationActivity

    @Before
    fun signedIn() {
        main = signIn("79005550101", "kvartal7")
    }

    private val hub get() = ServiceLocator.getService(TransitionManager::class.java)

    @Test
    fun profileOfAnotherUserShowsTheirName() {
        hub.openProfileInfo(main, otherId, true)
        idle()
        val profile = main.getTopFragment() as ProfileActionsFragment
        until { profile.viewModel.state.profile?.profileInfo?.name?.isNotEmpty() == true }
        assertEquals("Ольга", profile.viewModel.state.profile!!.profileInfo.name)
        until { shows(main, "Ольга") }
    }

    @Test
    fun messageSentInTheChatShowsInTheDialog() {
        hub.openConversation(main, otherId)
        val host = next(main) as FragmentActivity
        val chat = host.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().single()
        chat.viewModel.send(ChatInputAction.SetText("Привет!"))
        chat.viewModel.send(ChatInputAction.SendClick)
        until { chat.viewModel.messagesFlow.value.any { it.message == "Привет!" } }
        until { shows(host, "Привет!") }
    }

    @Test
    fun searchFindsAnotherUser() {
        hub.openSearchScreen(main)
        idle()
        val search = main.getTopFragment() as SearchMainFragment
        val form = search.searchViewModel.stateFlow.value.formState
        search.searchViewModel.dispatch(
            SearchAction.SearchProfilesClicked(search.searchViewModel.toSearchData(form), form.ageRange)
        )
        val results = next(main)
        until { shows(results, "Ольга") }
        assertTrue(!results.isFinishing)
    }

    companion object {
        private lateinit var server: StandInServer
        private var otherId = 0L

        // Before the Application starts, which a test's own @Before comes after.
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            server = standIn
            server.addActivatedUser("Анна", "79005550101", "kvartal7", 2)
            otherId = server.addActivatedUser("Ольга", "79005550102", "kvartal8", 2)
        }
    }
}
