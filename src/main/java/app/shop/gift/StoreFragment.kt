/*
 * Shows the store in a RecyclerView fed by a view model's LiveData streams; each observer
 * registered in onViewCreated forwards to the adapter, the popup helper or a transition. The view
 * model outlives the view, so the first view creation requests categories and may show the refill
 * prompt, while later ones replay the cached items, category filter and position into the streams.
 * Adapter callbacks write scroll positions back to the view model and open other screens with the
 * optional target user id. Gift results from both the fragment-result and activity-result paths
 * end in handleGiftResult.
 */
package app.shop.gift

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.application.ApplicationFragment
import app.application.ToolBarConfig
import app.binding.StoreBinding
import app.clicks.BalanceViewHolder
import app.clicks.StoreAdapter
import app.pririnor.PopupOrDialogClickListener
import app.links.ServiceDelegate
import app.links.launchAndRepeatWithViewLifecycle
import account.TransitionManager
import kotlinx.coroutines.flow.collectLatest
import mint.dating.R
import ru.dalmenix.search2.commands.GetShopCategoriesCommand
import ru.dalmenix.search2.commands.GetShopItemsCommand
import ru.dalmenix.search2.data.shop.ShopCategoryData
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.repositories.ShopCategoriesCallback
import ru.dalmenix.search2.widgets.TaborActionButton

class StoreFragment : ApplicationFragment(), StoreAdapter.StoreCallbacks, BalanceViewHolder.BalanceCallback {

    internal val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    private val viewModel: StoreViewModel by viewModels()
    private val popupHelper = ShopUtils()
    /**
     * Valid only while a view exists; reading it before onCreateView returns or after the view is
     * destroyed fails in requireNotNull.
     */
    private val binding by ViewBindingLazy()
    /**
     * Replaced on every onViewCreated; the flow collector checks isInitialized before touching it.
     */
    internal lateinit var adapter: StoreAdapter

    /** Binds the fragment view reflectively and drops the binding when the view lifecycle ends. */
    inner class ViewBindingLazy : Lazy<StoreBinding> {
        /**
         * Reset to null by ViewBindingLifecycleObserver when the view lifecycle is destroyed, so
         * the next access binds the new view instead of a stale one.
         */
        var binding: StoreBinding? = null

        override val value: StoreBinding
            get() {
                requireNotNull(view) { "viewBinding on null view" }
                if (binding == null) {
                    // Registered only when a new binding is made, so each view lifecycle gets one
                    // observer that clears this binding.
                    viewLifecycleOwner.lifecycle.addObserver(ViewBindingLifecycleObserver(this@StoreFragment, this))
                    // bind(View) is static on the binding class, so it is invoked with a null
                    // receiver.
                    binding = StoreBinding::class.java.getMethod("bind", View::class.java).invoke(null, view) as StoreBinding
                }
                return binding!!
            }

        override fun isInitialized(): Boolean = binding != null
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Takes the purchase flow's result from the fragment manager and handles it like the
        // activity-result codes below.
        setFragmentResultListener("PURCHASE_REQUEST_KEY") { _, bundle ->
            handleGiftResult(bundle.getBoolean("GIFT_IS_SEND_EXTRA", false))
        }
    }

    fun getUserId(): Long? {
        // -1 marks "no user": missing arguments or key give null, and USER_ID_EXTRA = 42 gives 42.
        return arguments?.getLong("USER_ID_EXTRA", -1)?.takeIf { it != -1L }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_store, container, false)
    }

    override fun onResume() {
        super.onResume()
        val vm = viewModel
        // Runs on every resume, so the bought-items data is requested again each time the screen
        // returns to the foreground.
        vm.shopRepository.loadBoughtShopItems(callback = StoreViewModel.PagingCallback(vm))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvStore.layoutManager = LinearLayoutManager(context)
        // The fragment is passed twice, as StoreCallbacks and as BalanceCallback.
        adapter = StoreAdapter(this, this)
        binding.rvStore.adapter = adapter
        // Every observer is tied to viewLifecycleOwner so it detaches with the old view and the
        // old adapter.
        viewModel.sectionUpdates.observe(viewLifecycleOwner) { updates ->
            adapter.updateSections(updates)
        }
        viewModel.contentItems.observe(viewLifecycleOwner) { list ->
            adapter.setItems(list)
        }
        viewModel.itemChanges.observe(viewLifecycleOwner, { data ->
            adapter.updateItem(data.first, data.second)
        })
        viewModel.storeEnabled.observe(viewLifecycleOwner) {
            adapter.setStoreEnabled(it)
        }

        viewModel.errors.observe(viewLifecycleOwner) {
            popupHelper.showErrors(requireContext(), binding.rvStore, it)
        }

        viewModel.itemSelected.observe(viewLifecycleOwner) {
            // The store opened for a user gives the item to that user.
            transition.openSendGift(requireActivity(), it, getUserId(), null)
        }

        viewModel.pageChanges.observe(viewLifecycleOwner) {
            // Looks the button up through the activity; nothing happens if the fragment is
            // detached or the button is absent.
            activity?.findViewById<TaborActionButton>(R.id.btnBoughtGifts)?.setCount(it)
        }

        // Without a target user the purchased item is updated in the list; with one, send-gift
        // opens unless a purchase result dialog is already in the child fragment manager.
        viewModel.itemPurchased.observe(viewLifecycleOwner) {
            if (getUserId() == null) {
                viewModel.updateItem(it)
            } else if (getChildFragmentManager().findFragmentByTag("PURCHASE_RESULT_DIALOG") == null) {
                transition.openSendGift(requireActivity(), it, getUserId(), null)
            }
        }
        viewModel.refreshRequested.observe(viewLifecycleOwner) {
            // pagingComplete below triggers the same prompt with the same argument.
            popupHelper.showStartFundsRefill(requireContext(), binding.rvStore, 100)
        }

        viewModel.pagingComplete.observe(viewLifecycleOwner) {
            popupHelper.showStartFundsRefill(requireContext(), binding.rvStore, 100)
        }
        viewModel.categoryChanged.observe(viewLifecycleOwner) {
            adapter.setPostcardSections(it)
        }
        viewModel.sectionCount.observe(viewLifecycleOwner) {
            adapter.selectedPosition = it
        }

        val showHowToDialog = arguments?.getBoolean("SHOW_HOW_TO_DIALOG_AT_START", false) ?: false
        val vm = viewModel
        // loaded lives in the view model, so this branch runs when only the view was recreated;
        // contentItems is set at once while the other two values are posted and arrive later on
        // the main thread.
        if (vm.loaded) {
            vm.contentItems.value = vm.items
            vm.categoryChanged.postValue(vm.categoryFilter)
            vm.sectionCount.postValue(vm.selectedPosition)
        } else {
            // Set before the request so a later view creation replays cached data instead of
            // requesting categories again.
            vm.loaded = true
            // The how-to dialog is shown once per profile unless the caller forces it
            val storePreferences = StorePreferences(requireContext())
            // Recorded before posting, so the prompt appears once per current user id unless
            // SHOW_HOW_TO_DIALOG_AT_START is true.
            if (!storePreferences.isHowToShown(vm.authRepository.currentUserId) || showHowToDialog) {
                storePreferences.setHowToShown(vm.authRepository.currentUserId)
                vm.refreshRequested.postValue(null)
            }
            val repository = vm.shopRepository
            val callback = StoreViewModel.CategoriesCallback(vm)
            // The loading flag is raised before the request goes to the client;
            // ShopCategoriesCallback wraps the view model's CategoriesCallback.
            repository.loading.value = true
            val command = GetShopCategoriesCommand()
            repository.client.request(repository, command, ShopCategoriesCallback(repository, callback, command))
        }
        // collectLatest cancels handling of an older value when a newer one arrives; the collector
        // restarts each time the view lifecycle reaches CREATED.
        launchAndRepeatWithViewLifecycle(Lifecycle.State.CREATED) {
            viewModel.animatedFlow.collectLatest { animated ->
                if (::adapter.isInitialized) {
                    adapter.animated = animated
                    // Only the balance row is redrawn; if the list has no BalanceItem,
                    // indexOfFirst gives -1 and nothing is notified.
                    val index = adapter.items.indexOfFirst { it is BalanceViewHolder.BalanceItem }
                    if (index != -1) adapter.notifyItemChanged(index)
                }
            }
        }
    }

    override fun onCategoryClick(category: ShopCategoryData) {
        transition.openShopCategory(requireActivity(), category.categoryId, category.title, null, getUserId())
    }

    override fun onCategoryScrolled(position: Int) {
        // Kept in the view model so the replay branch in onViewCreated can post it back to the
        // adapter.
        viewModel.selectedPosition = position
    }

    override fun onSectionScrolled(position: Int, categoryType: GetShopItemsCommand.CategoryType) {
        // One position per category type; the map is replayed through categoryChanged when the
        // view is recreated.
        viewModel.categoryFilter[categoryType] = position
    }

    override fun onItemClick(item: ShopItemData) {
        val vm = viewModel
        // The view does not open anything here; the loaded item goes to the view model's
        // ItemSelectCallback.
        vm.shopRepository.loadShopItem(item.storeItemId, StoreViewModel.ItemSelectCallback(vm))
    }

    override fun onShowAllClick(categoryType: GetShopItemsCommand.CategoryType) {
        // Null category id and title with a category type open the listing for the whole type.
        transition.openShopCategory(requireActivity(), null, null, categoryType, getUserId())
    }

    override fun onFullUpClick() {
        transition.openRefillScreen(requireActivity(), null)
    }

    override fun onCategoryMoreClick(anchorView: View, postcards: List<ShopCategoryData>) {
        popupHelper.showPostcardsMenu(requireContext(), anchorView, postcards) { category ->
            onCategoryClick(category)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored.
        if (resultCode != Activity.RESULT_OK) return
        data ?: return
        // The three request codes are handled the same way; any other code is ignored.
        when (requestCode) {
            44 -> {
                val isSend = data.getBooleanExtra("GIFT_IS_SEND_EXTRA", false)
                handleGiftResult(isSend)
            }
            55 -> {
                val isSend = data.getBooleanExtra("GIFT_IS_SEND_EXTRA", false)
                handleGiftResult(isSend)
            }
            77 -> {
                val isSend = data.getBooleanExtra("GIFT_IS_SEND_EXTRA", false)
                handleGiftResult(isSend)
            }
        }
    }

    private fun handleGiftResult(isSend: Boolean) {
        if (isSend) {
            // targetRequestCode is positive only when a target was set with a positive code;
            // otherwise the user gets a toast.
            if (targetRequestCode > 0) {
                // Posted so the result goes on to the target and the back press runs after the
                // current result callback finishes.
                binding.rvStore.post(CloseGiftTask(this))
            } else {
                Toast.makeText(requireContext(), R.string.store_is_gifted, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        // Inflated without a parent, so the root's layout params are ignored; the minimum width is
        // set to the screen width.
        val toolbar = inflater.inflate(R.layout.toolbar_store, null) as ViewGroup
        toolbar.minimumWidth = resources.displayMetrics.widthPixels
        val menuBtn = toolbar.findViewById<TaborActionButton>(R.id.btnBoughtGifts)
        menuBtn.setOnClickListener(PopupOrDialogClickListener(this, 2))
        // Starts from totalPages; later counts reach the same button through the pageChanges
        // observer.
        menuBtn.setCount(viewModel.totalPages)
        return ToolBarConfig(toolbar)
    }

}
