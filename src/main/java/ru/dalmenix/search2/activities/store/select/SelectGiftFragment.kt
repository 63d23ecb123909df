/*
 * Shows a gift grid for the user id passed in the arguments and reports back when a gift has been
 * sent. onViewCreated sets up the grid and adapter, calls viewModel.init(), then observes the view
 * model for new items, progress, errors and whether pagination is on. A scroll listener asks the
 * view model for another page once the list stops at its last item. A gift click or the store
 * action opens another screen with a request code, and a RESULT_OK reply flagged as sent is
 * forwarded to the target fragment before going back.
 */
package ru.dalmenix.search2.activities.store.select

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentSelectGiftBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarConfig
import ru.dalmenix.search2.activities.store.bought.adapter.BoughtGiftHolder
import ru.dalmenix.search2.activities.store.select.adapter.SelectGiftAdapter
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search.services.TransitionManager

class SelectGiftFragment : ApplicationFragment(), SelectGiftAdapter.Callback, BoughtGiftHolder.Callback {
    /**
     * Read lazily, on the first click that opens another screen; requireArguments throws if the
     * fragment was created without arguments.
     */
    private val userId by lazy { requireArguments().getLong(USER_ID_EXTRA) }
    private val viewModel by viewModels<SelectGiftViewModel>()

    // Binding is created from the fragment view on first access and dropped when the view is destroyed
    private val binding: FragmentSelectGiftBinding by object : Lazy<FragmentSelectGiftBinding> {
        private var cached: FragmentSelectGiftBinding? = null

        override val value: FragmentSelectGiftBinding
            get() {
                // Touching the binding before onCreateView returns a view, or after it is
                // destroyed, fails here.
                requireNotNull(view) { "viewBinding on null view" }
                if (cached == null) {
                    // Clearing the cache when the view lifecycle ends means a recreated view gets
                    // a new binding instead of one tied to the old views.
                    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            viewLifecycleOwner.lifecycle.removeObserver(this)
                            cached = null
                        }
                    })
                    cached = FragmentSelectGiftBinding.bind(requireView())
                }
                return cached!!
            }

        override fun isInitialized(): Boolean = cached != null
    }

    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    private lateinit var adapter: SelectGiftAdapter

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        val title = layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView
        title.setText(R.string.store_select_gift_title)
        return ToolBarConfig(title)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_select_gift, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val orientation = resources.configuration.orientation
        // The column count also goes to the adapter, so item layout and span sizes agree.
        val columnCount = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 3 else 2
        val layoutManager = GridLayoutManager(requireContext(), columnCount)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Type 0 fills a whole row (3 cells in landscape), while type 1 takes one cell,
                // giving two items per row in portrait.
                return when (adapter.getItemViewType(position)) {
                    0 -> columnCount
                    1 -> 1
                    else -> -1
                }
            }
        }
        binding.rvSelectGift.layoutManager = layoutManager
        adapter = SelectGiftAdapter(columnCount, this, this)
        binding.rvSelectGift.adapter = adapter

        // Called before the observers are attached; each observer is bound to the view lifecycle
        // and stops when the view is destroyed.
        viewModel.init()
        viewModel.addData.observe(viewLifecycleOwner) { items ->
            if (items != null) {
                // Items are appended to what the adapter already holds, so each page extends the
                // list.
                adapter.addData(items)
            }
        }
        viewModel.isProgressLive.observe(viewLifecycleOwner) { isProgress ->
            binding.popProgressView.setVisible(isProgress == true)
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            transition.openTaborNotify(this, it)
        }
        // True adds a page listener; false removes every scroll listener on the list.
        viewModel.enablePagination.observe(viewLifecycleOwner) {
            if (it == true) {
                binding.rvSelectGift.addOnScrollListener(StoreScrollListener())
            } else {
                binding.rvSelectGift.clearOnScrollListeners()
            }
        }
    }

    private inner class StoreScrollListener: RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Runs only once scrolling has stopped and no page request is already running, so a
            // fling does not trigger repeated fetches.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !viewModel.isPageFetchInProgress) {
                // The cast holds because GridLayoutManager extends LinearLayoutManager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val position = layoutManager.findLastVisibleItemPosition()
                val itemCount = recyclerView.adapter!!.itemCount
                // With 20 items, the next page is requested only when position 19 is the last one
                // visible.
                if (position == itemCount - 1) {
                    viewModel.getBoughtItems()
                }
            }
        }
    }

    override fun onGiftClick(gift: ShopItemData) {
        // The reply comes back through onActivityResult with REQUEST_CODE_GIVE_GIFT.
        transition.openGiveGift(requireActivity(), gift, userId, REQUEST_CODE_GIVE_GIFT, null)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request codes are handled the same way; cancelled results and null data are
        // ignored, and a missing extra counts as not sent.
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                REQUEST_CODE_GIVE_GIFT -> {
                    if (data != null) {
                        val isSend = data.getBooleanExtra(GIFT_IS_SEND_EXTRA, false)
                        setResultAndFinish(isSend)
                    }
                }
                REQUEST_CODE_STORE -> {
                    if (data != null) {
                        val isSend = data.getBooleanExtra(GIFT_IS_SEND_EXTRA, false)
                        setResultAndFinish(isSend)
                    }
                }
            }
        }
    }

    private fun setResultAndFinish(giftIsSend: Boolean) {
        if (!giftIsSend) return
        // Posting defers the work to the list's message queue; the target gets RESULT_OK with the
        // sent flag set to true, then a back press closes this screen.
        binding.rvSelectGift.post {
            val target = targetFragment
            if (target is ApplicationFragment) {
                target.postOnActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().putExtra(GIFT_IS_SEND_EXTRA, true))
            }
            activity?.onBackPressed()
        }
    }

    override fun onBuyInStoreClick() {
        // The store's reply comes back through onActivityResult with REQUEST_CODE_STORE.
        transition.openStore(requireActivity(), false, userId, REQUEST_CODE_STORE)
    }

    companion object {
        const val USER_ID_EXTRA = "USER_ID_EXTRA"
        const val GIFT_IS_SEND_EXTRA = "GIFT_IS_SEND_EXTRA"
        private const val REQUEST_CODE_GIVE_GIFT = 77
        private const val REQUEST_CODE_STORE = 88
    }
}
