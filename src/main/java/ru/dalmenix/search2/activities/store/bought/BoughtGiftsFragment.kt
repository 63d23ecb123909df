/*
 * Shows the user's bought gifts in a grid and lets them pick one to give away, then passes a "gift
 * sent" result back to the fragment that opened this one. The view model feeds pages of items,
 * progress, errors, pagination and empty-state flags to observers registered in onViewCreated.
 * StoreScrollListener asks it for the next page when scrolling stops on the last item. Tapping a
 * gift opens the give-gift screen with REQUEST_CODE_GIVE_GIFT. When that screen returns OK with
 * the sent flag, the result goes to the target fragment and this screen closes.
 */
package ru.dalmenix.search2.activities.store.bought

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentBoughtGiftsBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarConfig
import ru.dalmenix.search2.activities.store.bought.adapter.BoughtGiftHolder
import ru.dalmenix.search2.activities.store.bought.adapter.BoughtGiftsAdapter
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search.services.TransitionManager

class BoughtGiftsFragment : ApplicationFragment(), BoughtGiftHolder.Callback {

    companion object {
        /**
         * A user id argument of -1 counts as absent, and userId turns it into null.
         */
        private const val NO_USER_ID: Long = -1

        private const val REQUEST_CODE_GIVE_GIFT = 77

        const val USER_ID_EXTRA = "USER_ID_EXTRA"
        const val GIFT_IS_SEND_EXTRA = "GIFT_IS_SEND_EXTRA"
    }

    private val viewModel: BoughtGiftsViewModel by viewModels()

    // Binding is bound lazily to the fragment view and dropped when the view lifecycle is destroyed
    private val binding: FragmentBoughtGiftsBinding by object : Lazy<FragmentBoughtGiftsBinding> {
        private var cached: FragmentBoughtGiftsBinding? = null

        override val value: FragmentBoughtGiftsBinding
            get() {
                // Throws if the binding is read before onCreateView has returned a view, or after
                // that view is gone.
                val fragmentView = requireNotNull(view) { "viewBinding on null view" }
                if (cached == null) {
                    // Registers the observer only on the first access for each view. The observer
                    // clears cached when the view lifecycle ends, so a recreated view binds afresh
                    // and does not keep the old one.
                    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            viewLifecycleOwner.lifecycle.removeObserver(this)
                            cached = null
                        }
                    })
                    cached = FragmentBoughtGiftsBinding.bind(fragmentView)
                }
                return cached!!
            }

        override fun isInitialized(): Boolean = cached != null
    }

    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    private lateinit var adapter: BoughtGiftsAdapter

    /**
     * Null when there is no argument bundle, no id was passed, or the id is -1. For example,
     * getLong on a missing key returns the default -1, which maps to null.
     */
    private val userId: Long?
        get() = arguments?.getLong(USER_ID_EXTRA, NO_USER_ID).takeIf { it != NO_USER_ID }

    private fun setResultAndFinish(giftIsSend: Boolean) {
        // A false flag leaves the screen open and sends nothing.
        if (!giftIsSend) return

        // Posting on the root view runs the result delivery and the back press later on the main
        // thread's queue, not inside the current callback.
        binding.vgRoot.post {
            (targetFragment as? ApplicationFragment)?.postOnActivityResult(
                targetRequestCode,
                Activity.RESULT_OK,
                Intent().putExtra(GIFT_IS_SEND_EXTRA, true)
            )
            activity?.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores cancelled results, other request codes and results that carry no intent.
        if (resultCode != Activity.RESULT_OK || requestCode != REQUEST_CODE_GIVE_GIFT || data == null) {
            return
        }

        val giftIsSend = data.getBooleanExtra(GIFT_IS_SEND_EXTRA, false)
        if (giftIsSend) {
            setResultAndFinish(giftIsSend)
        }
    }

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        val title = (layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView).apply {
            setText(R.string.store_bought_title)
        }

        return ToolBarConfig(title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_bought_gifts, container, false)
    }

    override fun onGiftClick(gift: ShopItemData) {
        transition.openGiveGift(
            requireActivity(),
            gift,
            userId,
            REQUEST_CODE_GIVE_GIFT,
            R.string.store_give_gift_select_recipient
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Landscape gets 3 columns and portrait gets 2. The adapter receives the same count as the
        // grid.
        val columnCount = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            3
        } else {
            2
        }

        binding.rvBoughtGifts.layoutManager = GridLayoutManager(requireContext(), columnCount)
        adapter = BoughtGiftsAdapter(columnCount, this)
        binding.rvBoughtGifts.adapter = adapter

        viewModel.init()

        // A null page is skipped, and each non-null page is appended to the adapter.
        viewModel.addData.observe(viewLifecycleOwner) { adapter.addData(it ?: return@observe) }
        viewModel.isProgressLive().observe(viewLifecycleOwner) { binding.popProgressView.setVisible(it == true) }
        viewModel.errorEvent.observe(viewLifecycleOwner) { transition.openTaborNotify(this, it) }
        // True adds a StoreScrollListener, while false or null removes every scroll listener on
        // the list.
        viewModel.enablePagination.observe(viewLifecycleOwner) { enable ->
            if (enable == true) {
                binding.rvBoughtGifts.addOnScrollListener(StoreScrollListener())
            } else {
                binding.rvBoughtGifts.clearOnScrollListeners()
            }
        }
        // With the empty state shown, the text appears and the root background is removed.
        // Otherwise the text is hidden and the gifts background colour is restored.
        viewModel.showEmptyState.observe(viewLifecycleOwner) { show ->
            if (show == true) {
                binding.tvEmptyState.visibility = View.VISIBLE
                binding.vgRoot.background = null
            } else {
                binding.tvEmptyState.visibility = View.GONE
                binding.vgRoot.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.tabor_gifts_window_background)
                )
            }
        }
    }

    private inner class StoreScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Acts only once scrolling comes to rest and no page fetch is running, so one stop
            // does not trigger a second request.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !viewModel.isPageFetchInProgress()) {
                // The cast holds because GridLayoutManager, set in onViewCreated, extends
                // LinearLayoutManager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                // The next page loads only when the final item is visible. For example, with 20
                // items that means position 19.
                if (lastVisiblePosition == recyclerView.adapter!!.itemCount - 1) {
                    viewModel.getBoughtItems()
                }
            }
        }
    }
}
