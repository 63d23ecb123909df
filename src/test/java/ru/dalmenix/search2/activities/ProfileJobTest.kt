package ru.dalmenix.search2.activities

import account.TransitionManager
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import app.menubar.MenuBarFragment
import app.userprofile.ProfileActionsFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.quanotro.utils.ServiceLocator
import org.robolectric.RobolectricTestRunner

/** A signed-in user opens a profile from the start, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobTest {

    @Test
    fun anotherUsersProfileShowsTheirNameAndAge() {
        val main = signIn("790055510001", "sosna4")
        ServiceLocator.getService(TransitionManager::class.java).openProfileInfo(main, otherId, true)
        until { main.getTopFragment() is ProfileActionsFragment }
        until { shows(main, "Ольга, $addedUserAge") }
    }

    @Test
    fun drawerHeaderOpensOwnProfileWithOwnName() {
        val main = signIn("790055510001", "sosna4")
        val menu = main.supportFragmentManager.fragments.filterIsInstance<MenuBarFragment>().single()
        // The header row, whose click label is the owner's name, opens the own profile.
        fun header(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsActions.OnClick)?.label == "Анна") node
            else node.children.firstNotNullOfOrNull { header(it) }
        val drawer = { header(((menu.requireView() as ViewGroup).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode) }
        until { drawer() != null }
        drawer()!!.config[SemanticsActions.OnClick].action!!.invoke()
        until { main.getTopFragment() is ProfileActionsFragment }
        assertEquals(ownId, (main.getTopFragment() as ProfileActionsFragment).userId)
        until { shows(main, "Анна, $addedUserAge") }
    }

    companion object {
        private var ownId = 0L
        private var otherId = 0L

        @BeforeClass
        @JvmStatic
        fun users() {
            ownId = standIn.addActivatedUser("Анна", "790055510001", "sosna4", 2)
            otherId = standIn.addActivatedUser("Ольга", "790055510002", "sosna5", 2)
        }
    }
}
