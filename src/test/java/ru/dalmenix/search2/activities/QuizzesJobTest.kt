/*
 * Exercises the personality-test screens from sign-in under Robolectric. Tests reach the tests
 * list either from the own profile or through hub.openInterestsScreen, answer a test by tapping
 * rows, or view another user's passed tests. Those passed tests open in a second
 * ApplicationActivity obtained with next(main). Other users' answers are stored beforehand through
 * standIn.actAs as them, one PUT per question to tests/tests/<id>. Each test that records answers
 * uses a user no other test answers as, since answering moves a test from new to passed.
 */
package ru.dalmenix.search2.activities

import app.call.TestQuestionFragment
import app.tests.TestsFragment
import app.usertest.result.UserTestResultFragment
import app.userprofile.ProfileActionsFragment
import mint.dating.R
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ui.tests.UserTestsFragment

/** The personality tests of a signed-in user, from the start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class QuizzesJobTest {

    @Test
    fun ownProfileOpensTheTestsToTake() {
        val main = signIn("790055640001", "klen41")
        hub.openProfileInfo(main, ownId, true)
        until { (main.getTopFragment() as? ProfileActionsFragment)?.userId == ownId }
        val profile = main.getTopFragment()!!.requireView()
        tap(profile, main.getString(R.string.user_tests_go_to_tests))
        until { main.getTopFragment() is TestsFragment }
        // Both tests appear as new for a user with no answers.
        until { texts(main).containsAll(listOf("Are you a morning person?", "How do you spend a weekend?")) }
        // The tab strip under the toolbar counts them.
        until { texts(main).containsAll(listOf(main.getString(R.string.tests_new_format, 2), main.getString(R.string.tests_passed))) }
    }

    @Test
    fun answeredTestShowsItsResultAndIsPassed() {
        // A user with no other answers, so the counts below start from two new and none passed.
        val main = signIn("790055640003", "klen43")
        hub.openInterestsScreen(main)
        until { main.getTopFragment() is TestsFragment }
        val screen = main.getTopFragment() as TestsFragment
        tapRow(main, "Are you a morning person?")
        until { main.getTopFragment() is TestQuestionFragment }
        // Each question is waited for before its answer is tapped, so the pairs must follow the
        // order in which the test asks them.
        for ((question, answer) in listOf("When do you wake up on a free day?" to "Before eight", "Your best hours for work?" to "Morning", "Breakfast?" to "Always")) {
            until { texts(main).contains(question) }
            tapRow(main, answer)
        }
        // The result title appears after the last answer.
        until { texts(main).contains("A lark") }
        // Back on the tests screen, the test has left the new ones for the passed ones.
        main.onBackPressedDispatcher.onBackPressed()
        // The identity check requires the same TestsFragment instance to be back on top, not a new
        // one.
        until { main.getTopFragment() === screen }
        // One test is left as new and one is now passed.
        until { texts(main).containsAll(listOf(main.getString(R.string.tests_new_format, 1), main.getString(R.string.tests_passed_format, 1))) }
        tap(main.window.decorView, main.getString(R.string.tests_passed_format, 1))
        // Tapping the passed tab moves the pager to page 1.
        until { screen.getPager().currentItem == 1 }
        // The passed list holds exactly one row.
        until { main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvPassedTests).adapter?.itemCount == 1 }
    }

    @Test
    fun anotherUsersProfileShowsTheirPassedTestAndItsResult() {
        // Ольга passes the weekend test: a trip, planned a week ahead.
        standIn.actAs("790055640002", "klen42", "PUT", "tests/tests/2", "{\"question_id\":21,\"answer_id\":211}")
        // The second answer completes the two-question weekend test, so it counts as passed.
        standIn.actAs("790055640002", "klen42", "PUT", "tests/tests/2", "{\"question_id\":22,\"answer_id\":221}")
        val main = signIn("790055640001", "klen41")
        hub.openProfileInfo(main, otherId, true)
        until { (main.getTopFragment() as? ProfileActionsFragment)?.userId == otherId }
        tap(main.getTopFragment()!!.requireView(), main.getString(R.string.tests_title))
        // The other user's tests open in a new activity; the cast fails unless next(main) yields
        // an ApplicationActivity.
        val tests = next(main) as ApplicationActivity
        until { tests.getTopFragment() is UserTestsFragment }
        tapRow(tests, "How do you spend a weekend?")
        until { tests.getTopFragment() is UserTestResultFragment }
        // The result screen shows the result for this user's answers.
        until { shows(tests, "An explorer") }
    }

    @Test
    fun anotherUsersTestsSayHowManySheHasPassed() {
        // Ирина passes the weekend test: friends, decided on the day.
        standIn.actAs("790055640004", "klen44", "PUT", "tests/tests/2", "{\"question_id\":21,\"answer_id\":212}")
        // Both questions are answered, so the test counts as passed.
        standIn.actAs("790055640004", "klen44", "PUT", "tests/tests/2", "{\"question_id\":22,\"answer_id\":222}")
        val main = signIn("790055640001", "klen41")
        hub.openProfileInfo(main, irinaId, true)
        until { (main.getTopFragment() as? ProfileActionsFragment)?.userId == irinaId }
        tap(main.getTopFragment()!!.requireView(), main.getString(R.string.tests_title))
        val tests = next(main) as ApplicationActivity
        until { tests.getTopFragment() is UserTestsFragment }
        // The passed test is listed by its title.
        until { shows(tests, "How do you spend a weekend?") }
        // The list opens with the count of her passed tests.
        until { shows(tests, tests.getString(R.string.user_tests_passed_tests_title, 1)) }
    }

    @Test
    fun anotherUsersTestsThatFailToLoadSayWhy() {
        // Алла passes the weekend test; her profile is removed while Анна looks at it.
        standIn.actAs("790055640006", "klen46", "PUT", "tests/tests/2", "{\"question_id\":21,\"answer_id\":211}")
        // Both answers are given, so the test is listed as passed before the removal.
        standIn.actAs("790055640006", "klen46", "PUT", "tests/tests/2", "{\"question_id\":22,\"answer_id\":221}")
        val main = signIn("790055640001", "klen41")
        hub.openProfileInfo(main, allaId, true)
        until { (main.getTopFragment() as? ProfileActionsFragment)?.userId == allaId }
        // Waits until the profile and its tests entry are loaded, so the removal below happens
        // after the profile is already shown.
        until { shows(main, "Алла") && shows(main, main.getString(R.string.tests_title)) }
        // Marked removed directly in backend state, so the later request for this user's tests
        // fails.
        standIn.state().user(allaId).removed = true
        tap(main.getTopFragment()!!.requireView(), main.getString(R.string.tests_title))
        val tests = next(main) as ApplicationActivity
        until { tests.getTopFragment() is UserTestsFragment }
        // The failure reaches the user as a toast carrying the backend's message.
        until { ShadowToast.getTextOfLatestToast() == "User not found" }
    }

    @Test
    fun userWhoPassedEveryTestIsToldThereAreNoNewOnes() {
        // Дарья has passed both tests.
        for ((question, answer) in listOf(11 to 111, 12 to 121, 13 to 131)) {
            // Answers all three questions of test 1.
            standIn.actAs("790055640005", "klen45", "PUT", "tests/tests/1", "{\"question_id\":$question,\"answer_id\":$answer}")
        }
        standIn.actAs("790055640005", "klen45", "PUT", "tests/tests/2", "{\"question_id\":21,\"answer_id\":213}")
        standIn.actAs("790055640005", "klen45", "PUT", "tests/tests/2", "{\"question_id\":22,\"answer_id\":222}")
        val main = signIn("790055640005", "klen45")
        hub.openInterestsScreen(main)
        until { main.getTopFragment() is TestsFragment }
        // With no new tests left, the empty-list text is shown.
        until { shownWord(main, main.getString(R.string.tests_list_empty)) != null }
    }

    /**
     * Only the ids that tests open as profiles are kept; the other users are reached by signing in
     * with their phone numbers.
     */
    companion object {
        private var ownId = 0L
        private var otherId = 0L
        private var irinaId = 0L
        private var allaId = 0L

        @BeforeClass
        @JvmStatic
        fun users() {
            ownId = standIn.addActivatedUser("Анна", "790055640001", "klen41", 2)
            otherId = standIn.addActivatedUser("Ольга", "790055640002", "klen42", 2)
            standIn.addActivatedUser("Вера", "790055640003", "klen43", 2)
            irinaId = standIn.addActivatedUser("Ирина", "790055640004", "klen44", 2)
            standIn.addActivatedUser("Дарья", "790055640005", "klen45", 2)
            allaId = standIn.addActivatedUser("Алла", "790055640006", "klen46", 2)
        }
    }
}
