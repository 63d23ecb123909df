/*
 * Shows bought gifts in a grid and loads them page by page from the store repository. Paging state
 * lives in the view model, so it survives view recreation. Each request reports back through
 * GiftsLoadCallback, which updates that state and fires the LiveEvents observed here. The binding
 * is valid only while a view exists.
 */
package app.telretec.fragment

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.application.ApplicationFragment
import app.application.ToolBarConfig
import app.links.ServiceDelegate
import app.shop.ShopItemAdapter
import app.shop.ShopItemViewHolder
import mint.dating.R
import ru.dalmenix.search.databinding.FragmentBoughtGiftsBinding
import ru.dalmenix.search2.data.shop.ShopItemData
import account.TransitionManager

class BoughtGiftsFragment : ApplicationFragment(), ShopItemViewHolder.ItemClickCallback {
    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig?{
        val title = inflater.inflate(R.layout.toolbar2_text, null) as TextView
        title.setText(R.string.store_bought_title)
        return ToolBarConfig(title)
    }

    internal val binding = BindingHolder()
    private val viewModel: BoughtGiftsViewModel by viewModels()

    val transition : TransitionManager by ServiceDelegate(TransitionManager::class.java)

    internal lateinit var adapter: ShopItemAdapter

    /**
     * The first read binds the current view and caches it. The observer added alongside drops the
     * cache when that view is destroyed, so the next view is bound anew.
     */
    inner class BindingHolder : Lazy<FragmentBoughtGiftsBinding> {
        var cachedBinding: FragmentBoughtGiftsBinding? = null

        override val value: FragmentBoughtGiftsBinding
            get() {
                // Throws IllegalArgumentException when read with no view, such as after the view
                // is destroyed.
                requireNotNull(view) { "viewBinding on null view" }

                var current = cachedBinding
                if (current == null) {
                    viewLifecycleOwner.lifecycle.addObserver(BindingLifecycleObserver(this@BoughtGiftsFragment, this))
                    current = FragmentBoughtGiftsBinding.bind(requireView())
                    cachedBinding = current
                }

                return current
            }

        override fun isInitialized() = cachedBinding != null

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_bought_gifts, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Landscape gives three columns and any other orientation gives two. The adapter gets the
        // same count.
        val spanCount = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 3 else 2
        binding.value.rvBoughtGifts.layoutManager = GridLayoutManager(requireContext(), spanCount)
        adapter = ShopItemAdapter(spanCount, this)
        binding.value.rvBoughtGifts.adapter = adapter
        viewModel.apply{
            // loaded turns true only once a page arrives, so a recreated view reuses the cached
            // list. page++ sends the current page, 1 at first, and leaves 2 for the next scroll
            // request.
            if (!loaded){
                loading = true
                storeRepo.loadBoughtShopItems(page++, callback = GiftsLoadCallback(this))
            }else{
                // Already loaded: re-emit the cached state for the new view
                itemsEvent.value = items
                emptyStateEvent.value = emptyStateEvent.value
            }
        }
        viewModel.itemsEvent.observe(viewLifecycleOwner, GiftsAdapterObserver(this))
        viewModel.isLoading.observe(viewLifecycleOwner, ProgressVisibilityObserver(this))
        viewModel.errorEvent.observe(viewLifecycleOwner, ErrorObserver(this))
        viewModel.emptyEvent.observe(viewLifecycleOwner, ScrollListenerObserver(this))
        viewModel.emptyStateEvent.observe(viewLifecycleOwner, GiftsBackgroundObserver(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 77 that carries data is handled. post runs the
        // runnable later from the root view's message queue.
        if (Activity.RESULT_OK == resultCode && 77 == requestCode && data != null){
            val isSend = data.getBooleanExtra("GIFT_IS_SEND_EXTRA", false)
            if (isSend)
                if (isSend){
                    binding.value.vgRoot.post(GiftsRunnable(  0, this))
                }
        }
    }

    override fun onItemClick(gift: ShopItemData) {
        // A missing argument falls back to -1, which is passed on as null, so the send flow gets
        // no preset recipient.
        val userId = arguments?.getLong("USER_ID_EXTRA", -1) ?: -1
        transition.openSendGift(requireActivity(), gift, if (userId == -1L) null else userId, R.string.store_give_gift_select_recipient)
    }

    /**
     * Loads the next page once scrolling settles, no request is pending and the last item is
     * visible. With 20 items, position 19 triggers it. The cast holds because GridLayoutManager
     * extends LinearLayoutManager.
     */
    inner class PagingScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            if (RecyclerView.SCROLL_STATE_IDLE == newState)
                if (!viewModel.loading){
                    val manager = recyclerView.layoutManager as LinearLayoutManager
                    if (manager.findLastVisibleItemPosition() == recyclerView.adapter?.itemCount!! - 1){
                        viewModel.apply {
                            loading = true
                            storeRepo.loadBoughtShopItems(page++, callback = GiftsLoadCallback(this))
                        }
                    }
                }
        }
    }
}
