/*
 * Shows a paged list of friends so the user can pick one recipient for a post, then shares it
 * through SharePostViewModel. LiveData from the view model drive the screen: the friends list
 * feeds FriendsSelectionAdapter, the update and loading flags toggle the progress view and send
 * button, an empty state swaps in the empty page, a share result pops the back stack, and an error
 * re-enables sending. The adapter's selected id survives recreation through the saved-state
 * Bundle. ViewBindingLazy caches the binding per view until BindingLifecycleObserver clears it.
 */
package app.feed2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.application.ApplicationFragment
import app.application.ToolBarConfig
import app.links.ServiceDelegate
import account.TransitionManager
import kotlinx.coroutines.launch
import mint.dating.R
import app.binding.SharePostBinding

class SharePostFragment : ApplicationFragment() {

    private val lazyLoader by lazy { ActionServiceProvider() }

    private val bindingLazy = ViewBindingLazy(this)
    val binding: SharePostBinding get() = bindingLazy.value

    val viewModel: SharePostViewModel by viewModels()

    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    lateinit var sharePostAdapter: FriendsSelectionAdapter

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig = ToolBarConfig(
        content = inflater.inflate(R.layout.toolbar2_text, null).apply {
            (this as TextView).setText(R.string.share_post)
        },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The POST_ID_ARG value is stored as userId; missing arguments, or a missing key, give 0.
        viewModel.userId = arguments?.getLong(POST_ID_ARG, 0L) ?: 0L

        // Runs on every onCreate, so a recreated fragment whose view model is retained requests
        // the page after the last one loaded.
        viewModel.viewModelScope.launch {
            viewModel.fetchNextFriends()
        }

        sharePostAdapter = FriendsSelectionAdapter()
        // The adapter is new on each creation, so a restored selection is written back into its
        // selectedUserId.
        savedInstanceState?.also {
            if (it.containsKey(SELECTED_STATE)) {
                sharePostAdapter.selectedUserId.value = it.getLong(SELECTED_STATE, )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_share_post, container, false)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a non-null selection is saved, so with no selection SELECTED_STATE stays absent and
        // restoring skips it.
        sharePostAdapter.selectedUserId.value?.also { outState.putLong(SELECTED_STATE, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.friendsRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.friendsRecyclerView.adapter = sharePostAdapter
        binding.friendsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisibleItem: Int = initialOffset
                val scrollOffset = layoutManager.findLastVisibleItemPosition()
                val totalItemCount = viewModel.allFriendsData.value?.size ?: 0
                // Fetches more once the last visible position comes within 40 of the loaded count;
                // with 100 friends, reaching position 60 triggers a fetch, and every later
                // onScrolled call past that point launches another.
                if (scrollOffset >= totalItemCount - 40) {
                    viewModel.viewModelScope.launch {
                        viewModel.fetchNextFriends()
                    }
                }
            }
        })

        // Stays disabled until the selectedUserId observer sees a non-null selection.
        binding.sendButton.isEnabled = false

        binding.sendButton.setOnClickListener {
            // A click with no selection does nothing.
            sharePostAdapter.selectedUserId.value?.let {
                viewModel.viewModelScope.launch { viewModel.sharePost(it) }
                // The button is disabled while sending; an errorEvent turns it back on.
                binding.sendButton.isEnabled = false
            }
        }

        sharePostAdapter.selectedUserId.observe(viewLifecycleOwner) {
            binding.sendButton.isEnabled = it != null
        }
        viewModel.allFriendsData.observe(viewLifecycleOwner) {
            sharePostAdapter.submitList(it)
        }
        // While a page of friends loads, the progress widget shows.
        viewModel.friendsUpdates.observe(viewLifecycleOwner) {
            binding.sharePostProgressView.setVisible(it == true)
        }
        // An empty friends list shows the empty page instead of the list.
        viewModel.friendsState.observe(viewLifecycleOwner) { empty ->
            binding.friendsRecyclerView.isVisible = empty != true
            binding.emptyPageLayout.isVisible = empty == true
        }
        viewModel.shareResult.observe(viewLifecycleOwner) {
            parentFragmentManager.popBackStack()
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            binding.sendButton.isEnabled = true
            transition.showFragmentError(this, it)
        }
        // loading also sets sharePostProgressView, so whichever of loading and friendsUpdates
        // fires last decides its visibility; the send button is hidden while loading.
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.sharePostProgressView.isVisible = it
            binding.sendButton.isVisible = !it
        }
    }

    /**
     * Binds SharePostBinding to the fragment's current view on first access and reuses it until it
     * is cleared; any access while the fragment has no view throws IllegalArgumentException.
     */
    class ViewBindingLazy(
        private val fragment: SharePostFragment,
    ) : Lazy<SharePostBinding> {
        var binding: SharePostBinding? = null
        override val value: SharePostBinding get() {
            fragment.view ?: throw IllegalArgumentException("viewBinding on null view")
            if (binding == null) {
                // The observer is added only when a new binding is created, so each view gets
                // exactly one.
                fragment.viewLifecycleOwner.lifecycle.addObserver(BindingLifecycleObserver(fragment, this))
                binding = SharePostBinding.bind(fragment.requireView())
            }
            return binding!!
        }
        override fun isInitialized(): Boolean = binding != null
    }

    companion object {
        private val initialOffset = 0
        const val POST_ID_ARG = "POST_ID_ARG"
        private const val SELECTED_STATE = "SELECTED_STATE"
    }
}
