/*
 * Shows the passed tests of one user as a paged list. The view model loads pages and publishes
 * them through LiveData. onViewCreated wires up the list, the adapter and the observers, and
 * PaginationScrollListener asks for the next page once the list is scrolled to its end. The
 * binding is created on first access after the view exists and is cleared when the view is
 * destroyed. The TransitionManager, fetched through managerDelegate with the delegates key, opens
 * the interests, result and error screens.
 */
package ui.tests

import account.TransitionManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.application.ApplicationFragment
import app.application.ToolBarActionFactory
import app.application.ToolBarConfig
import app.binding.UserTestsBinding
import app.links.ServiceDelegate
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty
import mint.dating.R
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.common.FunctionViewModelFactory

class UserTestsFragment : ApplicationFragment() {
    /**
     * Binding access only works while a view exists; calls made before onCreateView throw.
     */
    private val binding = BindingHolder(this)
    fun getBinding(): UserTestsBinding = binding.value

    /**
     * The factory captures userId, so the arguments must already be set when the view model is
     * first created.
     */
    val viewModel: UserPassedTestsLoader by viewModels {
        FunctionViewModelFactory { UserPassedTestsLoader(userId) }
    }

    /**
     * Set in onViewCreated, so each new view gets a new adapter while the loaded data lives on in
     * the view model.
     */
    lateinit var adapter: UserTestsAdapter

    val managerDelegate = ServiceDelegate(TransitionManager::class.java)
    /** The user whose tests are shown, from the USER_ID_ARG argument. */
    val userId: Long by lazy { requireArguments().getLong("USER_ID_ARG") }

    /**
     * Copied into the toolbar text only when the toolbar is built, so later assignments do not
     * change a toolbar already shown.
     */
    var title = ""

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        val toolBar = inflater.inflate(R.layout.toolbar2_text, null) as TextView
        toolBar.text = title
        val actions = mutableListOf(ToolBarActionFactory(this).createMessagesAction())
        return ToolBarConfig(toolBar, actions)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_user_tests, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getBinding().userTestsList.layoutManager = LinearLayoutManager(context)
        adapter = UserTestsAdapter(requireContext(), this)
        getBinding().userTestsList.adapter = adapter
        getBinding().userTestsList.addOnScrollListener(PaginationScrollListener())
        // Appends each emitted page and notifies just the new range: with 10 items and a page of
        // 5, positions 10 to 14 are inserted.
        val testsObserver = FunctionObserver { value: Any? ->
            val next = value as List<Any>?
            if (next != null) {
                adapter.items.addAll(next)
                adapter.notifyItemRangeInserted(adapter.items.size - next.size, next.size)
            }
        }
        viewModel.testsLiveData.observe(viewLifecycleOwner, testsObserver)

        val refreshingObserver = FunctionObserver { value: Any? ->
            val refreshing = if (value is Boolean?) value else null
        }
        viewModel.refreshingLiveData.observe(viewLifecycleOwner, refreshingObserver)

        val errorObserver = FunctionObserver { value: Any? ->
            val error = if (value is TaborError) value else null
            // Every emission shows the error screen; a value that is not a TaborError is passed on
            // as null.
            managerDelegate.getValue(delegates[0]).showFragmentError(this, error)
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner, errorObserver)

        val emptyObserver = FunctionObserver { value: Any? ->
            val empty = if (value is Boolean) value else null
        }
        viewModel.emptyLiveData.observe(viewLifecycleOwner, emptyObserver)

        val titleObserver = FunctionObserver { value: Any? ->
            val name = if (value is String) value else null
        }
        viewModel.titleLiveData.observe(viewLifecycleOwner, titleObserver)

        viewModel.loadingLiveData.observe((viewLifecycleOwner), FunctionObserver { value: Any? ->
            val loading = if (value is Boolean) value else null
        })

        // If loading has already started, this is a recreated view, so the loaded tests are
        // emitted again to fill the fresh adapter. Otherwise the first page is requested.
        if (viewModel.isLoading) {
            viewModel.testsLiveData.value = viewModel.loadedTests
            viewModel.loadingLiveData.value = viewModel.loadingLiveData.value
            viewModel.emptyLiveData.value = viewModel.emptyLiveData.value
        } else {
            viewModel.isLoading = true
            viewModel.loadNextPage()
        }
                // The title is the profile's name, or null while no profile is present.
                viewModel.titleLiveData.value = viewModel.profileLiveData.value
            ?.run { profileInfo }?.name
        getBinding().goToTests.root.setOnClickListener { v ->
            val transition: TransitionManager = managerDelegate.getValue(delegates[0])
            val activity = requireActivity()
            transition.openInterestsScreen(activity)
        }
    }

    /**
     * Requests the next page once scrolling stops with the last row visible and no request
     * running.
     */
    inner class PaginationScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (!viewModel.isRequestInProgress) {
                    val layoutManager: LinearLayoutManager =
                        recyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    val adapter = recyclerView.adapter!!
                    // For example, with 20 rows the row at position 19 must be the last one
                    // visible.
                    if (lastVisibleItem == adapter.getItemCount() - 1) {
                        viewModel.loadNextPage()
                    }
                }
            }
        }
    }

    /**
     * Wraps a lambda as a LiveData Observer; two wrappers around the same function are equal and
     * hash alike.
     */
    class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = function

        override fun onChanged(value: Any?) {
            function(value)
        }

        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return functionDelegate == other.functionDelegate
            }
            return false
        }

        override fun hashCode(): Int {
            return functionDelegate.hashCode()
        }
    }

    /**
     * Creates the view binding for the fragment's current view on first access and keeps it until
     * BindingLifecycleObserver clears it.
     */
    class BindingHolder(private val fragment: UserTestsFragment) : Lazy<UserTestsBinding> {
        var cachedBinding: UserTestsBinding? = null

        override val value: UserTestsBinding
            get() {
                if (fragment.view == null) {
                    throw IllegalArgumentException("viewBinding on null view")
                }
                if (cachedBinding == null) {
                    // The observer is registered when the binding is cached, so the binding is
                    // cleared when this view is destroyed.
                    val observer = BindingLifecycleObserver(fragment, this)
                    fragment.viewLifecycleOwner.lifecycle.addObserver(observer)
                    // Binds the view through the binding class's static method "bind".
                    cachedBinding = UserTestsBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, fragment.view) as UserTestsBinding
                }
                return cachedBinding!!
            }

        /**
         * Reports false before the first access and after the view is destroyed.
         */
        override fun isInitialized(): Boolean = cachedBinding != null
    }

    companion object {
        /**
         * Holds a single property reference, passed as the key to managerDelegate.getValue
         * whenever the TransitionManager is needed.
         */
        val delegates: Array<KProperty<*>> = arrayOf(
            Reflection.property1(
                PropertyReference1Impl(
                    UserTestsFragment::class.java, "mTransition",
                    "getMTransition()Lru/dalmenix/search2/services/TransitionManager;", 0
                )
            )
        )
    }
}
