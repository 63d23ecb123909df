/*
 * Shows a grid of shop items and categories and passes item clicks, purchase events and balance
 * shortfalls from the view model to handler objects. BindingLazy binds the view on first use, and
 * BindingLifecycleObserver clears that binding when the view is destroyed. createViewModelLazy
 * builds the view model through ViewModelFactory. onViewCreated builds the grid and adapter, then
 * either replays a cached list or starts a load. It then observes the view model's LiveData and
 * connectivity flow with the view lifecycle. When a started screen reports a sent gift, that
 * result is passed on to the target fragment.
 */
package app.callbacks3

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.application.ApplicationFragment
import app.application.ToolBarConfig
import app.binding.StoreListBinding
import app.clicks.BalanceViewHolder
import app.links.ServiceDelegate
import app.links.launchAndRepeatWithViewLifecycle
import app.shop.gift.ShopUtils
import app.store.ShopCategoryAdapter
import account.TransitionManager
import kotlinx.coroutines.flow.collectLatest
import mint.dating.R
import ru.dalmenix.search2.commands.GetShopCategoriesCommand
import ru.dalmenix.search2.commands.GetShopItemsCommand
import ru.dalmenix.search2.common.FragmentProvider
import ru.dalmenix.search2.common.ViewModelStoreFunction
import ru.dalmenix.search2.data.shop.ShopCategoryData
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.repositories.ShopCategoriesCallback
import ru.dalmenix.search2.widgets.TaborActionButton
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.dialogs.NotEnoughBalanceDialogFragment

class StoreCategoryFragment : ApplicationFragment(), ShopCategoryAdapter.Callbacks, BalanceViewHolder.BalanceCallback {

    val router: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    /**
     * Only readable while the fragment has a view: BindingLazy throws when view is null.
     */
    internal val binding by BindingLazy(this)
    internal val viewModel by createViewModelLazy(
        viewModelClass = ShopViewModel::class,
        storeProducer = ViewModelStoreFunction(FragmentProvider(this)),
        factoryProducer = ViewModelFactory(ShopActionFunction0(0, this))
    )

    /**
     * Assigned in onViewCreated; the span lookup and the connectivity collector both read it.
     */
    lateinit var adapter: ShopCategoryAdapter

    private val popupMenuHelper = ShopUtils()

    /**
     * -1 marks no user: a missing key also returns the -1 default, so both give null, as do null
     * arguments.
     */
    val userId: Long?
        get() = arguments?.getLong("USER_ID_EXTRA", -1L)
            ?.let { if (it == -1L) null else it }

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        // Inflated without a parent, so the root's layout params are dropped; the width is forced
        // to the screen width instead.
        val view = inflater.inflate(R.layout.toolbar_store, null) as ViewGroup
        view.minimumWidth = resources.displayMetrics.widthPixels
        view.findViewById<TaborActionButton>(R.id.btnBoughtGifts).also {
            it.setOnClickListener(ShopSheetClickListener(this))
            // The count is read once, when the toolbar is built.
            it.setCount(viewModel.totalItems)
        }
        return ToolBarConfig(view)
    }

    /**
     * A null sub-category list shows an empty menu; the picked category goes to
     * ShopCategoryFunction1.
     */
    override fun onCategoryClick(anchorView: View, subCategories: List<ShopCategoryData>?) {
        popupMenuHelper.showPostcardsMenu(
            requireContext(),
            anchorView,
            subCategories.orEmpty(),
            { category -> ShopCategoryFunction1(0, this).invoke(category) }
        )
    }

    /**
     * Delivers the result only when the target is an ApplicationFragment, but always posts
     * BackPressRunnable, which then runs after the current callback returns.
     */
    private fun sendGiftResult() {
        val fragment = (targetFragment as? ApplicationFragment)
        fragment?.deliverActivityResult(
            targetRequestCode, Intent().putExtra("GIFT_IS_SEND_EXTRA", true)
        )
        binding.recyclerView.post(BackPressRunnable(this))
    }

    override fun onItemClick(gift: ShopItemData) {
        viewModel.storeRepo.loadShopItem(
            gift.storeItemId,
            ItemSelectCallback(viewModel)
        )
    }

    override fun onFullUpClick() {
        router.openRefillScreen(requireActivity(), null)
    }

    /**
     * All three request codes behave the same: only RESULT_OK with GIFT_IS_SEND_EXTRA true calls
     * sendGiftResult; a null intent, false extra or other code does nothing.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                44 -> {
                    if (data?.getBooleanExtra("GIFT_IS_SEND_EXTRA", false) == true) {
                        sendGiftResult()
                    }
                }

                55 -> {
                    if (data?.getBooleanExtra("GIFT_IS_SEND_EXTRA", false) == true) {
                        sendGiftResult()
                    }
                }

                77 -> {
                    if (data?.getBooleanExtra("GIFT_IS_SEND_EXTRA", false) == true) {
                        sendGiftResult()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate with the fragment as owner, so it stays registered across view
        // recreation.
        setFragmentResultListener(
            "PURCHASE_CATEGORY_REQUEST_KEY",
            { requestKey, bundle -> ShopActionFunction2(this, 0).invoke(requestKey, bundle) }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_category_store, container, false)
    }

    /**
     * Bought items are requested again on every resume.
     */
    override fun onResume() {
        super.onResume()
        viewModel.storeRepo.loadBoughtShopItems(
            callback = RefreshCallback(viewModel)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Example: portrait gives 2 spans, so type 2 items sit two per row while types 0 and 1
        // fill a row; landscape puts three type 2 items in a row.
        val lookupSpanCount = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 3 else 2
        val layoutManager = GridLayoutManager(requireContext(), lookupSpanCount).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = when (adapter.getItemViewType(position)) {
                    0 -> lookupSpanCount
                    1 -> lookupSpanCount
                    2 -> 1
                    else -> -1
                }
            }
        }
        binding.recyclerView.layoutManager = layoutManager
        adapter = ShopCategoryAdapter(lookupSpanCount, this, this)
        binding.recyclerView.adapter = adapter

        // On a recreated view the cached list is set back into itemsEvent and hasItemsEvent
        // re-posted, so the observers added below receive them without a new load.
        if (viewModel.loaded) {
            viewModel.itemsEvent.value = viewModel.listItems
            viewModel.hasItemsEvent.postValue(viewModel.hasItemsEvent.value)
        } else {
            if (viewModel.categoryType == GetShopItemsCommand.CategoryType.POSTCARDS) {
                val repository = viewModel.storeRepo
                val callback = PostcardsLoadCallback(viewModel)
                // The loading flag is raised before the categories request is sent;
                // ShopCategoriesCallback hands the result to PostcardsLoadCallback.
                repository.loading.value = true
                val command = GetShopCategoriesCommand()
                repository.client.request(repository, command, ShopCategoriesCallback(repository, callback, command))
            } else {
                viewModel.loadItems(null)
            }
        }

        // Bound to viewLifecycleOwner, so these observers are dropped when the view is destroyed
        // and added again for each new view.
        viewModel.itemsEvent.observe(viewLifecycleOwner, FunctionObserver(ShopLoadFunction1(0, this)))
        viewModel.balanceUpdateEvent.observe(viewLifecycleOwner, FunctionObserver(ShopListFunction1(0, this)))
        viewModel.storeLoading.observe(viewLifecycleOwner, FunctionObserver(ShopVisibilityFunction1(this)))
        viewModel.errorEvent.observe(viewLifecycleOwner, FunctionObserver { error: TaborError? ->
            router.showFragmentErrorText(this, error)
        })

        viewModel.hasItemsEvent.observe(viewLifecycleOwner, FunctionObserver(ShopScrollFunction1(0, this)))
        viewModel.itemSelectedEvent.observe(
            viewLifecycleOwner,
            FunctionObserver(ShopPurchaseFunction1(this))
        )
        // The count is the coins missing for the chosen gift; the dialog offers a refill.
        viewModel.countEvent.observe(viewLifecycleOwner, FunctionObserver { missing: Int? ->
            if (missing != null && isAdded) {
                // parentFragmentManager throws when the fragment is detached, hence the isAdded
                // check; a null count shows nothing.
                NotEnoughBalanceDialogFragment().apply { notEnoughBalance = missing }.show(parentFragmentManager, null)
            }
        })

        viewModel.purchasedItemEvent.observe(
            viewLifecycleOwner,
            FunctionObserver(ShopActionFunction1(0, this))
        )

        viewModel.refreshEvent.observe(viewLifecycleOwner, FunctionObserver(ScreenCallback(this, 0)))

        // collectLatest abandons handling of a stale state when a newer connectivity value
        // arrives.
        launchAndRepeatWithViewLifecycle(Lifecycle.State.CREATED) {
            viewModel.connectivityState.collectLatest { connected ->
                if (this@StoreCategoryFragment::adapter.isInitialized) {
                    adapter.animated = connected
                    // Only the balance item reacts to the animation flag
                    val animationIndex = adapter.items.indexOfFirst { it is BalanceViewHolder.BalanceItem }
                    // indexOfFirst gives -1 when no balance item is listed, and then nothing is
                    // notified.
                    if (animationIndex != -1) {
                        adapter.notifyItemChanged(animationIndex)
                    }
                }
            }
        }
    }

    /**
     * Loads more when scrolling stops with the last position visible and no load running; e.g.
     * with 20 items, last visible position 19 triggers loadItems(null), 18 does not.
     */
    inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (!viewModel.loading) {
                    val layoutManager = recyclerView.layoutManager as GridLayoutManager
                    if (layoutManager.findLastVisibleItemPosition() == recyclerView.adapter!!.itemCount - 1) {
                        viewModel.loadItems(null)
                    }
                }
            }
        }
    }
}

/**
 * Caches the binding per view: the first read binds and registers BindingLifecycleObserver, which
 * nulls binding on view destruction so the next view is bound afresh.
 */
internal class BindingLazy(private val fragment: StoreCategoryFragment) : Lazy<StoreListBinding> {
    var binding: StoreListBinding? = null

    override fun isInitialized(): Boolean = binding != null

    override val value: StoreListBinding
        get() {
            val view = fragment.view
            require(view != null) { "viewBinding on null view" }
            // The observer is added only on the first read for each view, so one observer clears
            // each binding.
            if (binding == null) {
                fragment.viewLifecycleOwner.lifecycle.addObserver(BindingLifecycleObserver(fragment, this))
                // The binding's static factory is looked up by its name
                binding = StoreListBinding::class.java.getMethod("bind", View::class.java)
                    .invoke(null, fragment.view) as StoreListBinding
            }
            return binding!!
        }
}
