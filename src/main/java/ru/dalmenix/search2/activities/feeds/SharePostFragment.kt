/*
 * Shows a paged list of friends, lets the user pick one and shares a post to that friend. The
 * adapter's selectedId LiveData holds the chosen friend: it enables the send button, is saved
 * across recreation and is passed to the view model on send. The view model is set up with the
 * post id and told the last visible row on each scroll. Its LiveData drive the list, the empty
 * page, the paging spinner and the loading overlay. A successful share shows a notice and closes
 * the screen, and a failure is handed to the transition manager.
 */
package ru.dalmenix.search2.activities.feeds

import ru.dalmenix.search2.common.viewBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import app.binding.SharePostBinding
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarConfig
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search.services.TransitionManager
import org.quanotro.utils.ServiceLocator

class SharePostFragment : ApplicationFragment() {
    private val transitionManager by lazy { ServiceLocator.getService(TransitionManager::class.java) }
    private val binding by viewBinding<SharePostBinding>()
    private val viewModel by viewModels<SharePostViewModel>()
    private lateinit var sharePostAdapter: SharePostAdapter

    /**
     * Falls back to 0 when there are no arguments or no key, and that 0 still reaches
     * viewModel.init.
     */
    private val postId: Long get() = arguments?.getLong(POST_ID_ARG, 0) ?: 0

    companion object {
        private const val POST_ID_ARG = "POST_ID_ARG"
        private const val SELECTED_STATE = "SELECTED_STATE"

        @JvmStatic
        fun newInstance(postId: Long): SharePostFragment {
            // The id travels in arguments, so it is still there when the framework recreates the
            // fragment.
            return SharePostFragment().apply {
                arguments = Bundle().apply {
                    putLong(POST_ID_ARG, postId)
                }
            }
        }
    }

    /**
     * Жизненный цикл
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.init(postId)
        // The adapter is created here rather than in onViewCreated, so it and its selection
        // outlive a destroyed view, and it is ready before onSaveInstanceState reads it.
        sharePostAdapter = SharePostAdapter()

        // Восстановить выбранного друга после пересоздания фрагмента
        savedInstanceState?.let {
            // getLong returns 0 for a missing key, so without this check id 0 would be marked as
            // selected and enable sending.
            if (it.containsKey(SELECTED_STATE))
                sharePostAdapter.selectedId.value = it.getLong(SELECTED_STATE)
        }
    }

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig? {
        val textvItemContainer = layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView
        textvItemContainer.setText(R.string.share_post)
        return ToolBarConfig(textvItemContainer)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_share_post, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written when no friend is selected, which leaves the key absent for the
        // containsKey check in onCreate.
        sharePostAdapter.selectedId.value?.let {
            outState.putLong(SELECTED_STATE, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.friendsRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.friendsRecyclerView.adapter = sharePostAdapter

        binding.friendsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = (recyclerView.layoutManager as LinearLayoutManager)
                // Every scroll event reports the last visible position, for example 19 in a list
                // of 20, and the view model decides whether to load more.
                viewModel.scroll(layoutManager.findLastVisibleItemPosition())
            }
        })

        // The button starts disabled and is enabled by the selectedId observer below once a
        // non-null id, including a restored one, is delivered.
        binding.sendButton.isEnabled = false
        binding.sendButton.setOnClickListener {
            sharePostAdapter.selectedId.value?.let {
                viewModel.shareTo(it)
            }
        }

        sharePostAdapter.selectedId.observe(viewLifecycleOwner) {
            binding.sendButton.isEnabled = it != null
        }

        viewModel.friendsListLive.observe(viewLifecycleOwner) { list ->
            sharePostAdapter.setList(list ?: emptyList())
        }

        viewModel.friendsEmptyLive.observe(viewLifecycleOwner) { empty ->
            binding.friendsRecyclerView.visibility = if (empty == true) View.GONE else View.VISIBLE
            binding.emptyPageLayout.visibility = if (empty == true) View.VISIBLE else View.GONE
        }

        viewModel.fetchNextPageProgressLive.observe(viewLifecycleOwner) { visible ->
            binding.sharePostProgressView.setVisible(visible == true)
        }

        viewModel.sharedSuccessEvent.observe(viewLifecycleOwner) { aVoid: Void? ->
            close()
        }

        viewModel.sharedFailureEvent.observe(viewLifecycleOwner) { error: TaborError? ->
            transitionManager.openTaborError(this, error)
        }

        viewModel.postShareProgressLive.observe(viewLifecycleOwner) { visible: Boolean? ->
            setLoadingOverlayViewVisibility(visible == true)
        }
    }

    private fun close() {
        activity?.let { transitionManager.openMessageNotify(it, R.string.share_post_notification) }

        val manager = fragmentManager
        // With no back stack entries this fragment is the whole screen, so the activity is
        // finished. If the manager is null, the else branch's safe call does nothing.
        if (manager != null && manager.backStackEntryCount == 0) {
            activity?.finish()
        } else {
            fragmentManager?.popBackStack()
        }
    }
}
