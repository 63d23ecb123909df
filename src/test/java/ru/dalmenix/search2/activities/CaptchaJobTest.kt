package ru.dalmenix.search2.activities

import account.TransitionManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import app.userprofile.ProfileActionsFragment
import captcha.CaptchaDialogFragment
import mint.dating.R
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.quanotro.utils.ServiceLocator
import org.robolectric.RobolectricTestRunner

/** A request the server refuses until the user proves to be no robot, from the start. */
@RunWith(RobolectricTestRunner::class)
class CaptchaJobTest {

    @Test
    fun refusedRequestGoesThroughOnceTheCaptchaIsSolved() {
        val main = signIn("790055630001", "lipovy1")
        standIn.blockByCaptcha(ownId)
        ServiceLocator.getService(TransitionManager::class.java).openProfileInfo(main, otherId, true)
        until { main.supportFragmentManager.fragments.any { it is CaptchaDialogFragment } }
        // single() throws unless exactly one captcha dialog is attached.
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<CaptchaDialogFragment>().single()
        // The dialog draws in its own window, so its texts and controls are sought under that
        // window's decor view, not the activity's.
        val view = dialog.requireDialog().window!!.decorView
        until { main.getString(R.string.captcha_dialog_title) in composeTexts(view) }
        // The user reads the code off the image the stand-in made, types it and sends it.
        until { standIn.captchaCodes(ownId).size == 1 }
        assertFalse(shows(main, "Ольга, $addedUserAge"))
        // A depth-first search for the first semantics node that accepts text, or null when there
        // is none.
        fun field(node: SemanticsNode): SemanticsNode? =
            if (SemanticsActions.SetText in node.config) node else node.children.firstNotNullOfOrNull { field(it) }
        // The field takes input once the image has loaded.
        val input = { roots(view).firstNotNullOfOrNull { field(it.semanticsOwner.unmergedRootSemanticsNode) } }
        until { input() != null }
        // A wrong code first: the dialog says so and stays.
        input()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("1"))
        idle()
        tap(view, main.getString(R.string.captcha_dialog_send_button))
        until { main.getString(R.string.captcha_dialog_code_error) in composeTexts(view) }
        input()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(standIn.captchaCodes(ownId).single()))
        idle()
        tap(view, main.getString(R.string.captcha_dialog_send_button))
        // Success takes three waits in turn: the dialog leaves, the profile screen comes to the
        // top, and it shows the other user's name and age.
        until { main.supportFragmentManager.fragments.none { it is CaptchaDialogFragment } }
        until { main.getTopFragment() is ProfileActionsFragment }
        until { shows(main, "Ольга, $addedUserAge") }
    }

    companion object {
        /**
         * Both ids stay zero until users() fills them before the test runs.
         */
        private var ownId = 0L
        private var otherId = 0L

        @BeforeClass
        @JvmStatic
        fun users() {
            ownId = standIn.addActivatedUser("Анна", "790055630001", "lipovy1", 2)
            otherId = standIn.addActivatedUser("Ольга", "790055630002", "lipovy2", 2)
        }
    }
}
