/*
 * Runs a gift store screen. A RecyclerView backed by StoreAdapter gets its rows, progress state,
 * errors and dialog requests as LiveData from StoreViewModel. These are observed once the view
 * exists, and then viewModel.init starts the flow. Clicks from the adapter and the balance holder
 * arrive through the two callback interfaces and either go to the view model or open other screens
 * through TransitionManager with request codes. A purchase confirmed in GiftPurchaseDialog comes
 * back as a fragment result, and gift-sent flags from opened screens come back through
 * onActivityResult. Scroll positions of the category row and the item rows are stored in the view
 * model and reapplied when it emits restore events.
 */
package ru.dalmenix.search2.activities.store

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentStoreBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.showWithResult
import ru.dalmenix.search2.viewBinding
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarConfig
import ru.dalmenix.search2.activities.store.adapter.BalanceFillUpHolder
import app.clicks.StoreAdapter
import ru.dalmenix.search2.activities.store.purchase.GiftPurchaseDialog
import ru.dalmenix.search2.commands.GetShopItemsCommand
import ru.dalmenix.search2.data.shop.ShopCategoryData
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.dialogs.AlertViewDialog
import ru.dalmenix.search2.dialogs.MoneyInfoDialogFragment
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.widgets.TaborActionButton

class StoreFragment : ApplicationFragment(), StoreAdapter.Callback, BalanceFillUpHolder.Callback {

    private val viewModel: StoreViewModel by viewModels()
    private val binding: FragmentStoreBinding by viewBinding<FragmentStoreBinding>()

    private lateinit var adapter: StoreAdapter

    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    private val storeHelper: StoreHelper = StoreHelper()

    /**
     * A null arguments bundle and the sentinel -1 both yield null. A caller that passes -1 as a
     * real id is therefore treated as having no user.
     */
    private val userId: Long?
        get() = arguments?.getLong(USER_ID_EXTRA, NO_USER_ID).takeIf { it != NO_USER_ID }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is shown with this same key in the showItemEvent observer. Only a bundle
        // whose purchase flag is true and that carries a ShopItemData continues the purchase;
        // anything else is ignored.
        setFragmentResultListener(PURCHASE_REQUEST_KEY) { _, bundle ->
            if (bundle.getBoolean("extra.PURCHASE", false)) {
                bundle.getParcelable<ShopItemData>("extra.ITEM")?.let {
                    viewModel.proceedPurchaseClick(it)
                }
            }
        }
    }

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        // The view is inflated with no parent, so the toolbar host applies its own layout params.
        // The minimum width is the full screen width in pixels.
        val view = layoutInflater.inflate(R.layout.toolbar_store, null) as ViewGroup
        view.minimumWidth = resources.displayMetrics.widthPixels
        view.findViewById<TaborActionButton>(R.id.btnBoughtGifts)
            .apply {
                setOnClickListener {
                    transition.openBoughtGifts(requireActivity(), userId, REQUEST_CODE_BOUGHT_GIFTS)
                }
                // The badge count is read only when this content is built. Later changes reach it
                // only through notifyToolBarUpdated, which runs on updateBoughtGiftsCountEvent.
                setCount(viewModel.boughtGiftsCount)
            }
        return ToolBarConfig(customContent = view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_store, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvStore.layoutManager = LinearLayoutManager(context)
        // The fragment passes itself as both adapter callbacks, StoreAdapter.Callback and
        // BalanceFillUpHolder.Callback.
        adapter = StoreAdapter(this, this)
        binding.rvStore.adapter = adapter
        // Every observer is bound to viewLifecycleOwner, so they stop when the view is destroyed.
        // Null emissions are skipped by the let calls.
        viewModel.addData.observe(viewLifecycleOwner) {
            it?.let { adapter.addData(it) }
        }
        viewModel.addDataList.observe(viewLifecycleOwner) {
            it?.let { adapter.addData(it) }
        }
        viewModel.changeData.observe(viewLifecycleOwner) {
            it?.let { adapter.changeData(it.first, it.second) }
        }
        viewModel.isProgressLive().observe(viewLifecycleOwner) {
            // A null progress value counts as false and hides the progress view.
            binding.popProgressView.setVisible(it == true)
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            transition.openTaborNotify(this, it)
        }
        viewModel.showItemEvent.observe(viewLifecycleOwner) {
            it?.let {
                val dialog = GiftPurchaseDialog.newInstance(it)
                // The dialog object is built before this check, but it is shown through
                // parentFragmentManager only while the fragment is added. Its result then returns
                // under PURCHASE_REQUEST_KEY to the listener set in onCreate.
                if (isAdded) {
                    dialog.showWithResult(parentFragmentManager, null, PURCHASE_REQUEST_KEY)
                }
            }
        }
        viewModel.showNotEnoughDialog.observe(viewLifecycleOwner) {
            // The not-enough-money dialog goes on childFragmentManager and is given only the
            // price. No result is listened for.
            it?.let { price ->
                MoneyInfoDialogFragment.newInstance(MoneyInfoDialogFragment.Type.GIFT, price).show(childFragmentManager, null)
            }
        }
        viewModel.openGiveGiftEvent.observe(viewLifecycleOwner) { data ->
            data?.let { transition.openGiveGift(requireActivity(), it, userId, REQUEST_CODE_GIVE_GIFT, null) }
        }
        viewModel.showHowToGiftDialog.observe(viewLifecycleOwner) {
            showHowToGiftDialog()
        }
        viewModel.updateBoughtGiftsCountEvent.observe(viewLifecycleOwner) {
            notifyToolBarUpdated()
        }
        viewModel.restoreItemsScrollStates.observe(viewLifecycleOwner) {
            it?.let {
                // The 30 ms delay lets the adapter's rows exist before the payloads are sent. Each
                // map entry pairs a category type with its saved scroll position, and the matching
                // items row is found by categoryType.
                binding.rvStore.postDelayed({
                    it.forEach { entry ->
                        val itemPosition = adapter.items.indexOfFirst { adapterItem ->
                            adapterItem is StoreAdapter.StoreItemsData && adapterItem.categoryType == entry.key
                        }
                        // Passing ScrollPosition as a payload means RecyclerView hands it to the
                        // bind call in its payload list rather than doing a plain full rebind.
                        adapter.notifyItemChanged(itemPosition, StoreAdapter.ScrollPosition(entry.value))
                    }
                }, 30)
            }
        }
        viewModel.restoreCategoriesScrollStates.observe(viewLifecycleOwner) { scrollPosition ->
            scrollPosition?.let {
                // Unlike the item rows above, the category row's index is looked up right away,
                // and only the notify call is delayed by 30 ms.
                val itemPosition = adapter.items.indexOfFirst { adapterItem ->
                    adapterItem is StoreAdapter.CategoryData
                }
                binding.rvStore.postDelayed({
                    adapter.notifyItemChanged(itemPosition, StoreAdapter.ScrollPosition(scrollPosition))
                }, 30)
            }
        }
        val shouldOpenDialogAtStart = arguments?.getBoolean(SHOW_HOW_TO_DIALOG_AT_START, false) ?: false
        // Called after every observer is attached, so the first values the view model emits reach
        // them.
        viewModel.init(shouldOpenDialogAtStart)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with non-null data is handled. All three request codes read the same
        // gift-sent flag, which defaults to false, and route it to proceedGiftSendResult.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_GIVE_GIFT -> data?.apply {
                    proceedGiftSendResult(getBooleanExtra(GIFT_IS_SEND_EXTRA, false))
                }
                REQUEST_CODE_BOUGHT_GIFTS -> data?.apply {
                    proceedGiftSendResult(getBooleanExtra(GIFT_IS_SEND_EXTRA, false))
                }
                REQUEST_CODE_CATEGORY -> data?.apply {
                    proceedGiftSendResult(getBooleanExtra(GIFT_IS_SEND_EXTRA, false))
                }
            }
        }
    }

    override fun onBalanceFillUpClick() {
        transition.openBalanceRefill(requireActivity())
    }

    override fun onGiftClick(item: ShopItemData) {
        viewModel.getAndShowStoreItem(item.storeItemId)
    }

    override fun onOpenAllGiftsClick(categoryType: GetShopItemsCommand.CategoryType) {
        // A category type with a null id and title opens all gifts of that type.
        // onOpenCategoryClick does the reverse, passing an id and title with a null type.
        transition.openStoreCategory(
            activity = requireActivity(),
            categoryId = null,
            title = null,
            requestCode = REQUEST_CODE_CATEGORY,
            categoryType = categoryType,
            userId = userId
        )
    }

    override fun onOpenCategoryClick(category: ShopCategoryData) {
        transition.openStoreCategory(
            activity = requireActivity(),
            categoryId = category.categoryId,
            title = category.title,
            requestCode = REQUEST_CODE_CATEGORY,
            categoryType = null,
            userId = userId
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen refetches the bought-gifts count.
        viewModel.getBoughtItemsCount()
    }

    override fun onSelectPostcardClick(anchorView: View, postcards: List<ShopCategoryData>) {
        // Choosing a postcard category in the popup opens the same category screen, with the same
        // request code, as onOpenCategoryClick.
        storeHelper.showSelectPostcardsPopup(
            context = requireContext(),
            anchorView = anchorView,
            data = postcards,
            callback = {
                transition.openStoreCategory(
                    activity = requireActivity(),
                    categoryId = it.categoryId,
                    title = it.title,
                    requestCode = REQUEST_CODE_CATEGORY,
                    categoryType = null,
                    userId = userId
                )
            }
        )
    }

    override fun saveCategoriesScrollPosition(scrollPosition: Int) {
        viewModel.setScrollCategoriesPosition(scrollPosition)
    }

    override fun saveItemsScrollPosition(scrollPosition: Int, categoryType: GetShopItemsCommand.CategoryType) {
        // Written straight into the view model's map without any LiveData.
        // restoreItemsScrollStates is what replays these positions later.
        viewModel.scrollItemsStatesMap[categoryType] = scrollPosition
    }

    private fun proceedGiftSendResult(giftIsSend: Boolean) {
        if (giftIsSend.not()) return
        // A positive targetRequestCode means another fragment opened this one for a result, so the
        // result is reported back and the screen closes. Otherwise the fragment stays open and
        // shows a toast.
        if (targetRequestCode > 0) {
            setGiftSendResultAndFinish()
        } else {
            Toast.makeText(requireContext(), R.string.store_is_gifted, Toast.LENGTH_SHORT).show()
        }
    }

    private fun setGiftSendResultAndFinish() {
        // Posting to the RecyclerView delivers the result and the back press on a later UI message
        // rather than inside the current result callback.
        binding.rvStore.post {
            (targetFragment as? ApplicationFragment)?.postOnActivityResult(
                targetRequestCode,
                Activity.RESULT_OK,
                Intent().putExtra(GIFT_IS_SEND_EXTRA, true))
            // The back press runs only after the target fragment has been given RESULT_OK with the
            // gift-sent flag set to true.
            activity?.onBackPressed()
        }
    }

    private fun showHowToGiftDialog() {
        val dialog = AlertViewDialog(requireContext())
        val content: View = layoutInflater.inflate(R.layout.dialog_how_to_gift, null)
        // The lookup is nullable, so a layout without doneButton still shows the dialog, just
        // without a close handler on that button.
        val doneButton = content.findViewById<View?>(R.id.doneButton)
        doneButton?.setOnClickListener {
            dialog.dismiss()
        }
        with(dialog) {
            setContent(content)
            setContentPadding(0, 32)
            show()
        }
    }

    companion object {
        /**
         * Public keys shared with callers: user id and the how-to flag go in as arguments, and the
         * gift-sent flag travels in result intents.
         */
        const val USER_ID_EXTRA = "USER_ID_EXTRA"
        const val GIFT_IS_SEND_EXTRA = "GIFT_IS_SEND_EXTRA"
        const val SHOW_HOW_TO_DIALOG_AT_START = "SHOW_HOW_TO_DIALOG_AT_START"
        /**
         * Sentinel default for getLong, turned into null by userId.
         */
        private const val NO_USER_ID: Long = -1
        /**
         * Each screen opened for a result gets its own request code. onActivityResult currently
         * handles all three the same way.
         */
        private const val REQUEST_CODE_CATEGORY = 55
        private const val REQUEST_CODE_GIVE_GIFT = 77
        private const val REQUEST_CODE_BOUGHT_GIFTS = 44
        private const val PURCHASE_REQUEST_KEY = "PURCHASE_REQUEST_KEY"
    }
}
