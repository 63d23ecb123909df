/*
 * Shows one user's result for one test. Observers tied to the view lifecycle copy the view model's
 * live events into the progress widget and the title and results texts, and errors go to an error
 * observer. The first view creation starts a passed-test request through the tests repository;
 * later views get the already loaded texts re-emitted.
 */
package app.usertest.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import app.application.ApplicationFragment
import app.application.ToolBarConfig
import app.textfield.selection.TaggedCallback0
import app.binding.TestResultsBinding
import app.links.ServiceDelegate
import mint.dating.R
import ru.dalmenix.search2.commands.GetUserPassedTestCommand
import ru.dalmenix.search2.common.FragmentProvider
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.common.ViewModelStoreFunction
import ru.dalmenix.search2.repositories.GetUserPassedTestCallback
import ru.dalmenix.search.services.TransitionManager

class UserTestResultFragment : ApplicationFragment() {

    /**
     * Both click listeners use it: one opens the tests screen, the other this user's profile.
     */
    val mTransition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    // Read lazily; requireArguments throws if the fragment was created without arguments.
    // TaggedCallback0 builds the view model from both.
    @JvmField
    val userId: Lazy<Long> = lazy {
        requireArguments().getLong(USER_ID_ARG)
    }

    @JvmField
    val testId: Lazy<Long> = lazy {
        requireArguments().getLong(TEST_ID_ARG)
    }

    /**
     * Created only on first read, which here is onViewCreated, so the arguments are in place by
     * then.
     */
    val viewModel by createViewModelLazy(
        UserTestResultViewModel::class,
        ViewModelStoreFunction(FragmentProvider(this)),
        factoryProducer = ViewModelFactory(TaggedCallback0(2, this))
    )

    /**
     * Read only while a view exists; BindingHolder throws when the fragment has no view.
     */
    val binding: Lazy<TestResultsBinding> = BindingHolder(this)

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        return ToolBarConfig((inflater.inflate(R.layout.toolbar2_text, null) as TextView).apply { setText(R.string.tests_title) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_user_test_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.passedLiveData.observe(viewLifecycleOwner, TestResultVisibilityObserver(this))
        viewModel.errorLiveData.observe(viewLifecycleOwner, TestResultErrorObserver(this))
        viewModel.titleLiveData.observe(viewLifecycleOwner, TestResultTextObserver(0, this))
        viewModel.subtitleLiveData.observe(viewLifecycleOwner, TestResultItemObserver(0, this))

        val model = viewModel
        // loaded lives in the view model, so it stays true when the view is recreated while the
        // model is kept.
        if (model.loaded) {
            // Re-emit the loaded texts to the observers of the new view
            model.titleLiveData.value = model.titleLiveData.value
            model.subtitleLiveData.value = model.subtitleLiveData.value
        } else {
            // Set before the request so a later onViewCreated during loading does not send it
            // again.
            model.loaded = true
            // True here makes the visibility observer show the progress widget.
            model.passedLiveData.value = true
            val repository = model.mTestsRepo
            val callback = ViewModelHolder(model)
            repository.loading.postValue(true)
            val command = GetUserPassedTestCommand(model.userId, model.testId)
            repository.client.request(repository, command, GetUserPassedTestCallback(repository, callback, command))
        }

        binding.value.goToTestsSection.root.setOnClickListener(ResultClickListener(this))

        // Type 0 makes the listener open this user's profile.
        binding.value.goToTestText.setOnClickListener(ResultActionClickListener(0, this))
    }

    companion object {
        // The keys both hubs put the ids under.
        const val USER_ID_ARG = "USER_ID_ARG"
        const val TEST_ID_ARG = "TEST_ID_ARG"
    }

    /**
     * Produces the factory the lazy view model asks for; that factory calls
     * ViewModelStoreProvider, which casts the callback's result to a ViewModel.
     */
    class ViewModelFactory(private val callback: TaggedCallback0) : Function0<FunctionViewModelFactory> {
        override fun invoke(): FunctionViewModelFactory {
            return FunctionViewModelFactory(ViewModelStoreProvider(callback))
        }
    }
}
