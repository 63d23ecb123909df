package ru.dalmenix.search2.activities

import account.TransitionManager
import androidx.lifecycle.ViewModelProvider
import app.call.TestQuestionFragment
import app.tests.TestsFragment
import app.tests.results.TestResultsAdapter
import app.tests2.PassedTestsViewModel
import app.usertest.result.UserTestResultFragment
import app.userprofile.ProfileActionsFragment
import fragment.tests.TestsViewModel
import mint.dating.R
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.quanotro.utils.ServiceLocator
import org.robolectric.RobolectricTestRunner
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.data.tests.TestData
import ui.tests.TestClickHandler
import ui.tests.UserTestsFragment

/** The personality tests of a signed-in user, from the start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class QuizzesJobTest {

    private val hub get() = ServiceLocator.getService(TransitionManager::class.java)

    @Test
    fun ownProfileOpensTheTestsToTake() {
        val main = signIn("790055640001", "klen41")
        hub.openProfileInfo(main, ownId, true)
        until { (main.getTopFragment() as? ProfileActionsFragment)?.userId == ownId }
        val profile = main.getTopFragment()!!.requireView()
        until { composeTexts(profile).contains(main.getString(R.string.user_tests_go_to_tests)) }
        tap(profile, main.getString(R.string.user_tests_go_to_tests))
        until { main.getTopFragment() is TestsFragment }
        val model = ViewModelProvider(main.getTopFragment()!!)[TestsViewModel::class.java]
        until { model.tests.map { it.title } == listOf("Are you a morning person?", "How do you spend a weekend?") }
    }

    @Test
    fun answeredTestShowsItsResultAndIsPassed() {
        val main = signIn("790055640003", "klen43")
        hub.openInterestsScreen(main)
        until { main.getTopFragment() is TestsFragment }
        val screen = main.getTopFragment()!!
        val fresh = ViewModelProvider(screen)[TestsViewModel::class.java]
        until { fresh.tests.any { it.title == "Are you a morning person?" } }
        // What a tap on its row calls
        hub.openTest(main, fresh.tests.first { it.title == "Are you a morning person?" }.testId)
        until { main.getTopFragment() is TestQuestionFragment }
        val question = main.getTopFragment() as TestQuestionFragment
        // A tap on an answer's row, question after question
        for ((text, answer) in listOf("When do you wake up on a free day?" to "Before eight", "Your best hours for work?" to "Morning", "Breakfast?" to "Always")) {
            until { question.viewModel.items.any { it is TestResultsAdapter.QuestionItem && it.text == text } }
            val row = question.viewModel.items.filterIsInstance<TestResultsAdapter.AnswerItem>().first { it.answer.text == answer }
            question.onQuestionsOpened(row.questionId, row.answer.id)
        }
        until { question.viewModel.items.any { it is TestResultsAdapter.TestItem && it.test.result == "A lark" } }
        // Back on the tests screen, the test has left the new ones for the passed ones.
        main.onBackPressedDispatcher.onBackPressed()
        until { main.getTopFragment() is TestsFragment }
        val passed = ViewModelProvider(screen)[PassedTestsViewModel::class.java]
        until { passed.passedTests.any { it.title == "Are you a morning person?" } && passed.count.value == 1 }
        until { fresh.tests.none { it.title == "Are you a morning person?" } }
    }

    @Test
    fun anotherUsersProfileShowsTheirPassedTestAndItsResult() {
        // Ольга passes the weekend test: a trip, planned a week ahead.
        standIn.actAs("790055640002", "klen42", "PUT", "tests/tests/2", "{\"question_id\":21,\"answer_id\":211}")
        standIn.actAs("790055640002", "klen42", "PUT", "tests/tests/2", "{\"question_id\":22,\"answer_id\":221}")
        val main = signIn("790055640001", "klen41")
        hub.openProfileInfo(main, otherId, true)
        until { (main.getTopFragment() as? ProfileActionsFragment)?.userId == otherId }
        val profile = main.getTopFragment()!!.requireView()
        until { composeTexts(profile).contains(main.getString(R.string.tests_title)) }
        tap(profile, main.getString(R.string.tests_title))
        val tests = next(main) as ApplicationActivity
        until { tests.getTopFragment() is UserTestsFragment }
        val list = tests.getTopFragment() as UserTestsFragment
        until { list.viewModel.loadedTests.filterIsInstance<TestData>().any { it.title == "How do you spend a weekend?" } }
        // What a tap on its row calls
        TestClickHandler(list.adapter)(list.viewModel.loadedTests.filterIsInstance<TestData>().single().testId)
        until { tests.getTopFragment() is UserTestResultFragment }
        until { shows(tests, "An explorer") }
    }

    companion object {
        private var ownId = 0L
        private var otherId = 0L

        @BeforeClass
        @JvmStatic
        fun users() {
            ownId = standIn.addActivatedUser("Анна", "790055640001", "klen41", 2)
            otherId = standIn.addActivatedUser("Ольга", "790055640002", "klen42", 2)
            standIn.addActivatedUser("Вера", "790055640003", "klen43", 2)
        }
    }
}
