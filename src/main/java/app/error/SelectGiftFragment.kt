/*
 * Shows a grid of bought gifts from which one is picked to send to the user whose id comes in the
 * arguments. Pages are loaded through the view model's store repository with GiftLoadListener,
 * which pushes results into LiveData that the fragment observes through FunctionObserver wrappers
 * around small callback objects. The first page is requested when the view is created, and later
 * pages by ScrollPaginationListener, which ScrollListenerToggle attaches while endReachedLiveData
 * is true. The binding is created lazily from the inflated view and cleared when that view is
 * destroyed. A positive result from the send or store flow posts GiftSentReturnTask to return to
 * the caller.
 */
package app.error

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.application.ApplicationFragment
import app.application.ToolBarConfig
import app.links.ServiceDelegate
import databinding.FragmentSelectGiftBinding
import app.ui.listeners.GiftSelectAdapter
import mint.dating.R
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.shop.ShopItemData
import account.TransitionManager
import app.shop.ShopItemViewHolder

/**
 * Экран выбора подарка для отправки
 */
class SelectGiftFragment : ApplicationFragment(), GiftSelectAdapter.StoreClickListener, ShopItemViewHolder.ItemClickCallback {
    /**
     * Scoped to the fragment rather than its view, so page counter, loading flag and loaded buffer
     * survive view recreation.
     */
    private val viewModel by viewModels<SelectGiftViewModel>()
    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    /**
     * Read on first use; requireArguments throws when the fragment has no arguments, and getLong
     * gives 0 when the key is absent.
     */
    private val userId: Long by lazy { requireArguments().getLong(EXTRA_USER_ID) }

    /**
     * Reading this while the fragment has no view fails the require check in BindingLazy.
     */
    val binding: FragmentSelectGiftBinding by BindingLazy()
    /**
     * Set in onViewCreated; the span lookup reads it only during layout, after it is assigned.
     */
    lateinit var adapter: GiftSelectAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_select_gift, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Landscape uses three columns, portrait two.
        val spanCount = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 3 else 2
        val layoutManager = GridLayoutManager(requireContext(), spanCount)
        // View type 0 fills a whole row and type 1 takes one cell; in portrait a type 0 item uses
        // both spans.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getItemViewType(position)) {
                    0 -> spanCount
                    1 -> 1
                    else -> -1
                }
            }
        }
        binding.recyclerView.layoutManager = layoutManager
        val adapter = GiftSelectAdapter(spanCount, this, this).also { this.adapter = it }
        binding.recyclerView.adapter = adapter
        viewModel.apply {
            // After view recreation the whole buffer is sent to the new, empty adapter, and the
            // empty and end flags are set again, all before the observers below are registered.
            if (loaded) {
                giftsLiveData.value = loadedGiftsBuffer
                emptyLiveData.value = emptyLiveData.value
                endReachedLiveData.value = endReachedLiveData.value
            } else {
                // loading keeps the scroll listener from starting a second request; nextPage++
                // sends the current page (1 at first) and advances the counter, which
                // GiftLoadListener.onError steps back on failure.
                loading = true
                storeRepo.loadBoughtShopItems(nextPage++, callback = GiftLoadListener(this))
            }
        }
        // Bound to viewLifecycleOwner, so these observers go away with the view and a recreated
        // view registers its own.
        viewModel.giftsLiveData.observe(viewLifecycleOwner, FunctionObserver<List<Any>>(SelectGiftCallback(0, this@SelectGiftFragment)))
        viewModel.availabilityLiveData.observe(viewLifecycleOwner, FunctionObserver<Boolean>(ToolbarCallback(0, this@SelectGiftFragment)))
        viewModel.errorLiveData.observe(viewLifecycleOwner, FunctionObserver<TaborError>(ErrorCallback(this@SelectGiftFragment)))
        viewModel.endReachedLiveData.observe(viewLifecycleOwner, FunctionObserver<Boolean>(ScrollListenerToggle(this@SelectGiftFragment)))
    }

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        val textview = inflater.inflate(R.layout.toolbar2_text, null) as TextView
        textview.setText(R.string.store_select_gift_title)
        return ToolBarConfig(
            content = textview)
    }

    override fun onItemClick(gift: ShopItemData) {
        transition.openSendGift(requireActivity(), gift, userId, null)
    }

    override fun onStoreClick() {
        transition.openHowToDialog(requireActivity(), false, userId, REQUEST_OPEN_STORE)
    }

    /**
     * For both request codes only RESULT_OK with the gift-sent extra set to true leads back to the
     * caller.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_SEND_GIFT -> if (data != null) {
                    if (data.getBooleanExtra("GIFT_IS_SEND_EXTRA", false)) {
                        // Posted to the RecyclerView so the return and back press run on a later
                        // main-thread pass, after onActivityResult has returned.
                        binding.recyclerView.post(GiftSentReturnTask(this))
                    }
                }
                REQUEST_OPEN_STORE -> if (data != null) {
                    if (data.getBooleanExtra("GIFT_IS_SEND_EXTRA", false)) {
                        binding.recyclerView.post(GiftSentReturnTask(this))
                    }
                }
            }
        }
    }

    inner class ScrollPaginationListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                viewModel.apply {
                    // A new page is requested only when scrolling stops, no request is running,
                    // and findLastVisibleItemPosition() returns the last adapter index.
                    if (!loading) {
                        //Если достигнут конец списка, то буду догружать следующую страницу
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        // The cast holds because the GridLayoutManager set in onViewCreated
                        // extends LinearLayoutManager.
                        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                        if (lastVisiblePosition == recyclerView.adapter!!.itemCount - 1) {
                            loading = true
                            storeRepo.loadBoughtShopItems(nextPage++, callback = GiftLoadListener(this))
                        }
                    }
                }
            }
        }
    }

    /**
     * Биндинг view фрагмента; создаётся по требованию и сбрасывается при уничтожении view
     */
    internal inner class BindingLazy : Lazy<FragmentSelectGiftBinding> {
        /**
         * Null before first access and again once the view lifecycle is destroyed.
         */
        var cached: FragmentSelectGiftBinding? = null

        override val value: FragmentSelectGiftBinding
            get() {
                // The fragment's view is null before onCreateView returns and after the view is
                // destroyed.
                require(view != null) { "viewBinding on null view" }
                if (cached == null) {
                    // Registered only when a new binding is created, so each view lifecycle gets
                    // one observer that clears the cache.
                    viewLifecycleOwner.lifecycle.addObserver(BindingLifecycleObserver(this@SelectGiftFragment, this))
                    // Calls the binding class's static bind(View) reflectively on the current
                    // view.
                    cached = FragmentSelectGiftBinding::class.java.getMethod("bind", View::class.java).invoke(null, view) as FragmentSelectGiftBinding
                }
                return cached!!
            }

        override fun isInitialized(): Boolean = cached != null
    }

    /**
     * Adapts the function-typed callbacks to LiveData's Observer, passing null values on
     * unchanged.
     */
    private class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T?> {
        override fun onChanged(value: T?) {
            function(value)
        }

    }

    companion object {
        const val EXTRA_USER_ID = "EXTRA_USER_ID"
        private const val REQUEST_SEND_GIFT = 77
        private const val REQUEST_OPEN_STORE = 88
    }

}
