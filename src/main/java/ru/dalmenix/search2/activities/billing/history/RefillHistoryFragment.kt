/*
 * Shows a paged refill history list and drives it from RefillHistoryViewModel, which supplies the
 * items, the loading flag, errors, the empty state and item events as LiveData. Scrolling and the
 * page coming into view send the visible item positions to the view model so it can fetch the
 * matching pages. Clicking a shop item asks the view model to load it, and its showItemEvent opens
 * a gift purchase dialog. That dialog's result comes back through the listener registered in
 * onCreate under PURCHASE_REQUEST_KEY, and a confirmed purchase goes back to the view model.
 */
package ru.dalmenix.search2.activities.billing.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentRefillHistoryBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.billing.history.adapter.RefillHistoryAdapter
import ru.dalmenix.search2.activities.pagerfragmentlist.PagerFragment
import ru.dalmenix.search2.activities.store.purchase.GiftPurchaseDialog
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.dialogs.MoneyInfoDialogFragment
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.showWithResult

class RefillHistoryFragment : PagerFragment(), RefillHistoryAdapter.Callback {
    private lateinit var binding: FragmentRefillHistoryBinding

    private val mViewModel: RefillHistoryViewModel by viewModels()
    private val mTransition: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    private lateinit var mAdapter: RefillHistoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than with the view, so the dialog's result is still
        // received when the view has been recreated. The view model is called only when the
        // "extra.PURCHASE" flag is true and a ShopItemData is present under "extra.ITEM".
        setFragmentResultListener(PURCHASE_REQUEST_KEY) { _, data ->
            val purchase = data.getBoolean("extra.PURCHASE", false)
            if (purchase) {
                data.getParcelable<ShopItemData>("extra.ITEM")?.let {
                    mViewModel.proceedPurchaseClick(it)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRefillHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvRefillHistory.layoutManager = LinearLayoutManager(context)
        binding.rvRefillHistory.itemAnimator = null
        mAdapter = RefillHistoryAdapter(this)
        binding.rvRefillHistory.adapter = mAdapter
        binding.rvRefillHistory.addOnScrollListener(ScrollListener())

        // A null list is ignored, so the adapter keeps whatever it showed before.
        mViewModel.historyLive.observe(viewLifecycleOwner) { data ->
            data?.let {
                mAdapter.setData(it)
            }
        }
        // A null value counts as not fetching and hides the progress view.
        mViewModel.fetchingStateLive.observe(viewLifecycleOwner) { fetching ->
            binding.popProgressView.setVisible(fetching == true)
        }
        mViewModel.errorEvent.observe(viewLifecycleOwner) { event ->
            mTransition.openTaborNotify(this, event)
        }
        mViewModel.showEmptyState.observe(viewLifecycleOwner) { event ->
            binding.vgEmptyState.isVisible = event == true
        }
        mViewModel.showItemEvent.observe(viewLifecycleOwner) { item ->
            item?.let {
                val giftDialog = GiftPurchaseDialog.newInstance(it)
                // The parent fragment manager is only available while the fragment is attached, so
                // the dialog is skipped otherwise.
                if (isAdded) {
                    // The request key matches the listener set in onCreate, which is how the
                    // purchase result gets back here.
                    giftDialog.showWithResult(parentFragmentManager, null, PURCHASE_REQUEST_KEY)
                }
            }
        }
        mViewModel.showNotEnoughDialog.observe(viewLifecycleOwner) {
            it?.let {
                // Unlike the gift dialog, this one goes on the child fragment manager, so it
                // belongs to this fragment.
                MoneyInfoDialogFragment.newInstance(MoneyInfoDialogFragment.Type.GIFT, it)
                    .show(childFragmentManager, null)
            }
        }
        setEmptyFavoritesSubtitle()
    }

    private fun setEmptyFavoritesSubtitle() {
        val text = getString(R.string.refill_history_empty_text_1)
        binding.illImageWithCaptionsView.setCaption2(text)
    }

    private fun fetchPages(force: Boolean) {
        // This can run from onPageCome when no view exists, and then binding may not be set yet.
        view ?: return

        // Both positions are RecyclerView.NO_POSITION (-1) when nothing is visible. If items 3 to
        // 9 are on screen, the range 3..9 is sent and force is passed through unchanged.
        val layoutManager = binding.rvRefillHistory.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        if (lastVisibleItemPosition >= FETCH_THRESHOLD) {
            val indexRangeToFetch =
                (firstVisibleItemPosition..lastVisibleItemPosition)
            mViewModel.fetchAtItemPositionRange(indexRangeToFetch, force)
        }
        val indexRangeToFetch =
            (firstVisibleItemPosition..lastVisibleItemPosition)
        mViewModel.fetchAtItemPositionRange(indexRangeToFetch, force)
    }

    override fun onPageCome() {
        super.onPageCome()
        // A forced fetch whenever the page appears, unlike the unforced fetches sent while
        // scrolling.
        fetchPages(force = true)
    }

    override fun onShopItemClick(itemId: Int) {
        mViewModel.getAndShowStoreItem(itemId)
    }

    override fun onProfileClick(profileId: Long) {
        mTransition.openProfile(requireActivity(), profileId)
    }

    // Shows the bottom progress only when scrolled to the last item, and loads pages while scrolling
    private inner class ScrollListener : RecyclerView.OnScrollListener() {
        /**
         * The progress view appears only when the last item is on screen. With 20 items, it shows
         * only if the last visible position is 19. It is hidden as soon as fetching stops,
         * wherever the list is scrolled.
         */
        private fun setPopProgressVisible(fetching: Boolean) {
            if (fetching) {
                val lm = binding.rvRefillHistory.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
                if (lastVisibleItemPosition == binding.rvRefillHistory.layoutManager!!.itemCount - 1) {
                    binding.popProgressView.setVisible(true)
                }
            } else {
                binding.popProgressView.setVisible(false)
            }
        }

        /**
         * The progress view is refreshed only when scrolling stops, so it does not flicker during
         * a fling.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                setPopProgressVisible(mViewModel.fetchingStateLive.value == true)
            }
        }

        /**
         * Every scroll callback asks for the visible range, so the view model receives many
         * repeated requests for the same positions.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            fetchPages(false)
        }
    }

    companion object {
        private const val PURCHASE_REQUEST_KEY = "PURCHASE_REQUEST_KEY"

        /**
         * Compared with the last visible position in fetchPages.
         */
        const val FETCH_THRESHOLD = 12
    }
}
