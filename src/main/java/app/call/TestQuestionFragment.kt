/*
 * Shows a test's results in a list and passes the user's actions on them to the tests repository.
 * The fragment observes the view model's questions, clear, loading and error events to fill the
 * adapter, show progress and report errors. The adapter calls back into it for likes, answers,
 * visibility and repeats, and each of these sends a command through the repository client. The
 * repeat action first goes through RepeatQuestionDialog and a fragment result listener. On back,
 * the current test is handed to the target fragment.
 */
package app.call

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.application.ApplicationFragment
import app.application.ToolBarConfig
import app.links.ServiceDelegate
import app.links.setRequestKeyAndShow
import app.tests.results.TestResultsAdapter
import mint.dating.R
import ru.dalmenix.search.databinding.FragmentTestQuestionBinding
import ru.dalmenix.search2.commands.PutLikeForTestCommand
import ru.dalmenix.search2.commands.PutTestAnswerCommand
import ru.dalmenix.search2.commands.PutTestVisibilityCommand
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.repositories.PutLikeForTestCallback
import ru.dalmenix.search2.repositories.PutTestAnswerCallback
import ru.dalmenix.search2.repositories.PutTestVisibilityCallback
import account.TransitionManager

/**
 * Отображение результатов теста
 */
class TestQuestionFragment : ApplicationFragment(), TestResultsAdapter.ResultsCallback {
    /**
     * Created through ViewModelFactoryProvider, which wraps ViewModelCreator in
     * ViewModelStoreSupplier; the view model lives in this fragment's own store, so it outlives
     * view recreation.
     */
    val viewModel: TestQuestionViewModel by createViewModelLazy(
        TestQuestionViewModel::class,
        { viewModelStore },
        factoryProducer = ViewModelFactoryProvider(ViewModelCreator(0, this))
    )
    private val mTransition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    lateinit var mAdapter: TestResultsAdapter

    /**
     * The test id of the arguments; -1 when they lack TEST_ID_ARG.
     */
    val lazyValue: Lazy<Long> = lazy { arguments?.getLong("TEST_ID_ARG", -1L) ?: -1L }
    /**
     * Usable only while the view exists; any access while the view is null throws.
     */
    private val binding: FragmentTestQuestionBinding by ViewBindingLazy()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one RepeatQuestionDialog is shown with in onRepeatTest;
        // registering in onCreate keeps the listener across view recreation.
        setFragmentResultListener("REPEAT_QUESTION_REQUEST_KEY", RepeatQuestionResultListener(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_test_question, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvAnswers.setLayoutManager(LinearLayoutManager(getContext()))
        mAdapter = TestResultsAdapter(this)
        binding.rvAnswers.adapter = mAdapter
        viewModel.questions.observe(
            viewLifecycleOwner,
            Observer { list ->
                if (list != null) {
                    // Appends rather than replaces: with 3 items shown and a list of 2, items
                    // grows to 5 and the insert is reported at position 3 for 2 rows.
                    mAdapter.items.addAll(list)
                    mAdapter.notifyItemRangeInserted(
                        mAdapter.items.size - list.size, list.size
                    )
                }
            })
        viewModel.clearEvents.observe(
            viewLifecycleOwner,
            Observer {
                // Empties the adapter, so any later questions event starts again from an empty
                // list.
                mAdapter.items.clear()
                mAdapter.notifyDataSetChanged()
            })
        // The progress view shows only for true; false and null both hide it.
        viewModel.loadingState.observe(
            viewLifecycleOwner,
            Observer { progress ->
                binding.popProgressView.setVisible(
                    java.lang.Boolean.TRUE == progress
                )
            })
        viewModel.errors.observe(
            viewLifecycleOwner,
            Observer { error -> mTransition.showError(this@TestQuestionFragment, error) })
        // On a recreated view, the view model already holds the loaded items, so they are
        // republished to the new adapter instead of requesting the test again; the first view sets
        // loaded and loads without reload.
        if (viewModel.loaded) {
            viewModel.questions.value = viewModel.items
        } else {
            viewModel.loaded = true
            viewModel.loadTest(false)
        }
    }

    /**
     * The like, answer and visibility handlers share one pattern: raise both loading flags, build
     * the command for the current test id, and send it with a callback that holds a small request
     * object with the view model.
     */
    override fun onLikeChanged(like: Boolean) {
        val model = viewModel
        model.loadingState.value = true
        val repo = model.mTestsRepo
        val testId = model.testId
        val callback = LikeRequest(model)
        repo.loading.value = true
        val command = PutLikeForTestCommand(testId, like)
        repo.client.request(repo, command, PutLikeForTestCallback(repo, callback, command))
    }

    override fun onRepeatTest() {

        val dialog = RepeatQuestionDialog()
        // The dialog reports back through a fragment result under this key, which
        // RepeatQuestionResultListener handles.
        dialog.setRequestKeyAndShow(parentFragmentManager, "REPEAT_QUESTION_REQUEST_KEY")

    }

    override fun onQuestionsOpened(categoryId: Long, TestId: Long) {
        val model = viewModel
        model.loadingState.value = true
        val repo = model.mTestsRepo
        val testId = model.testId
        val callback = AnswerRequest(model)
        repo.loading.value = true
        // categoryId and TestId come from the adapter row, while testId is the view model's own
        // test.
        val command = PutTestAnswerCommand(testId, categoryId, TestId)
        repo.client.request(repo, command, PutTestAnswerCallback(repo, callback, command))
    }

    override fun onVisibilityChanged(visible: Boolean) {
        val model = viewModel
        model.loadingState.value = true
        val repo = model.mTestsRepo
        val testId = model.testId
        // PendingRequest keeps the requested visibility along with the view model.
        val callback = PendingRequest(model, visible)
        repo.loading.value = true
        val command = PutTestVisibilityCommand(testId, visible)
        repo.client.request(repo, command, PutTestVisibilityCallback(repo, callback, command))
    }

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig? {
        val toolbar = inflater.inflate(R.layout.toolbar2_text, null) as TextView
        toolbar.setText(R.string.tests_title)
        return ToolBarConfig(toolbar)
    }

    override val isBackHandled: Boolean
        get() {
            // Returns the updated test to the fragment that opened this screen
            val target = targetFragment as? ApplicationFragment
            if (target != null) {
                val intent = Intent().putExtra("EXTRA_UPDATED_TEST", viewModel.test)
                target.deliverActivityResult(targetRequestCode, intent)
            }
            // Always false, so back navigation goes on after the test has been handed back.
            return false
        }

    class ViewModelFactoryProvider(private val creator: ViewModelCreator) :
        Function0<FunctionViewModelFactory> {
        override fun invoke(): FunctionViewModelFactory {
            // Called by createViewModelLazy only when the view model is first needed.
            return FunctionViewModelFactory(ViewModelStoreSupplier(creator))
        }
    }

    /**
     * Binds the view reflectively on first access and drops the binding when the view is destroyed.
     */
    inner class ViewBindingLazy : Lazy<FragmentTestQuestionBinding> {
        /**
         * Set on the first access after the view exists, and reset to null by BindingCleaner when
         * the view is destroyed.
         */
        var cached: FragmentTestQuestionBinding? = null

        override val value: FragmentTestQuestionBinding
            get() {
                val fragment = this@TestQuestionFragment
                if (fragment.view == null) {
                    throw IllegalArgumentException("viewBinding on null view")
                }
                if (cached == null) {
                    // Registered once per binding, so each new view gets its own cleaner.
                    val cleaner = BindingCleaner(fragment, this)
                    fragment.viewLifecycleOwner.lifecycle.addObserver(cleaner)
                    // Binds through the static method "bind" on the binding class, taking the root
                    // View; the lookup is by name at run time.
                    cached = FragmentTestQuestionBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, fragment.view) as FragmentTestQuestionBinding
                }
                return cached!!
            }

        override fun isInitialized(): Boolean = cached != null
    }
}
