/*
 * Shows one user's gift card. The view model is built from the user and gift ids in the arguments,
 * and the fragment observes its events to fill the header, image, buttons and item panel. Button
 * taps go to the store repository or to transitions. Purchase and visibility requests set the
 * loading flag before they start, and their callbacks clear it. The binding exists only while a
 * view exists, and on back the fragment returns reload, deletion, visibility and id extras to its
 * target fragment.
 */
package app.gifts2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.links.ServiceDelegate
import com.google.android.material.snackbar.Snackbar
import databinding.FragmentUserGiftBinding
import app.imagetargets.ImageViewTarget
import ru.dalmenix.search2.client.image_loader.ImageLoader
import mint.dating.R
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.structures.enums.Gender
import account.TransitionManager
import shop.ShopItemRenderer
import app.application.ApplicationFragment
import app.application.ToolBarAction
import app.application.ToolBarConfig
import connectivity.listenConnectivityWithViewLifecycle

class UserGiftFragment : ApplicationFragment() {

    private val mTransition by ServiceDelegate(TransitionManager::class.java)
    val viewModel: UserGiftViewModel by viewModels {
        // The factory reads the lazy argument values only when the view model is first created.
        // The arguments bundle must be set by then, or requireArguments throws.
        FunctionViewModelFactory { UserGiftViewModel(lazyUserId, giftId) }
    }
    /**
     * Valid only between view creation and view destruction. Reading it with no view fails the
     * require in BindingLazy.
     */
    internal val binding: FragmentUserGiftBinding by BindingLazy()
    private val itemRenderer = ShopItemRenderer()
    private val imageLoader by ServiceDelegate(ImageLoader::class.java)
    /**
     * getLong gives 0 when the key is absent.
     */
    private val giftId by lazy { requireArguments().getLong("GIFT_ID_ARGUMENT") }
    private val lazyUserId by lazy { requireArguments().getLong("USER_ID_ARGUMENT") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Result from the purchase screen through the Fragment Result API. The reload flag is set
        // only if the gift was sent to another user, and it is reported on back.
        setFragmentResultListener("PURCHASE_REQUEST_KEY") { _, result ->
            if (result.getBoolean("GIFT_IS_SEND_EXTRA") && !viewModel.canEdit) {
                viewModel.needToReloadGifts = true
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is not attached to the container here. The binding is bound to it later, on
        // first access.
        return inflater.inflate(R.layout.fragment_user_gift, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // itemsState serves as the loading flag: it is true while a store request runs.
        viewModel.itemsState.observe(viewLifecycleOwner, { setLoading(it) })
        viewModel.errorState.observe(viewLifecycleOwner, { mTransition.showFragmentError(this, it) })
        viewModel.giftState.observe(viewLifecycleOwner, { giftData ->

            // Заполняем header
            if (giftData.isOwner) {
                // The owner header text mentions the name only when hasMessage is set. Non-owners
                // get the name in the other header view, and that view's visibility is not changed
                // here.
                binding.descriptionIsOwner.visibility = View.VISIBLE
                binding.descriptionIsOwner.text = if (giftData.hasMessage) {
                    getString(R.string.user_gift_owner, giftData.userName)
                } else {
                    getString(R.string.user_gift_owner_without_message)
                }
            } else {
                binding.descriptionIsNotOwner.text = giftData.userName
            }
            imageLoader.loadImageToTarget(ImageViewTarget(binding.giftImage), giftData.gift.imageUrl)
            // Only Gender.Male picks the "him" text. Female, Unknown and any other value pick the
            // "her" text.
            binding.sendText.setText(if (giftData.gender == Gender.Male) {
                R.string.shop_send_him_gift_button
            } else {
                R.string.shop_send_her_gift_button
            })

            // Настраиваем кнопки
            if (giftData.isOwner) {
                // The owner sees the own-gift buttons, and everyone else sees the buy and send
                // buttons.
                binding.giftButtons.visibility = View.GONE
                binding.myGiftButtons.visibility = View.VISIBLE
            } else {
                binding.giftButtons.visibility = View.VISIBLE
                binding.myGiftButtons.visibility = View.GONE
            }
        })
        viewModel.selectedItem.observe(viewLifecycleOwner, { item -> itemRenderer.render(binding.giftItem, item) })
        viewModel.titleRes.observe(viewLifecycleOwner, { mTransition.showErrorDialog(requireActivity(), getString(it)) })
        // userId is null for the owner, as set in PurchaseCallback.
        viewModel.purchaseResult.observe(viewLifecycleOwner, { (item, userId) ->
            mTransition.openPurchase(this, item, userId)
        })
        viewModel.visibleState.observe(viewLifecycleOwner, { isVisible ->
            binding.hideButton.setText(if (isVisible) R.string.shop_bottom_hide_gift_button else R.string.shop_bottom_show_gift_button)
        })
        // Clearing loaded first makes load issue a new request. Without it, load would only
        // re-emit the cached values.
        viewModel.refreshSignal.observe(viewLifecycleOwner, {
            viewModel.loaded = false
            viewModel.load()
        })
        viewModel.messageRes.observe(viewLifecycleOwner, { Snackbar.make(requireView(), getString(it), Snackbar.LENGTH_LONG).show() })

        // Обрабатываем нажатия на кнопки
        binding.buyGiftButton.setOnClickListener { mTransition.openGiftShop(this, viewModel.userId) }
        binding.buyGiftBottomButton.setOnClickListener { mTransition.openGiftShop(this, viewModel.userId) }
        // Does nothing until selectedItem holds an item, which ShopItemCallback fills in.
        binding.giftItem.buyButton.setOnClickListener {
            viewModel.selectedItem.value?.let { item ->
                viewModel.itemsState.value = true
                viewModel.mStoreRepo.buyGift(item.storeItemId, PurchaseCallback(viewModel, item))
            }
        }
        binding.giftItem.infoButton.setOnClickListener { mTransition.openShopInfo(this) }
        // The send button loads the gift's shop item into giftItem, whose buy button buys it.
        binding.sendText.setOnClickListener(GiftBuyClickListener(this))
        binding.meetSection.visibility = View.GONE
        binding.chooseTip.visibility = View.GONE
        // On a recreated view the view model still has loaded set, so this call re-emits the last
        // gift and visibility values instead of requesting again.
        viewModel.load()

        // Слушаем сетевое состояние
        listenConnectivityWithViewLifecycle(viewModel) { connected -> if (connected) viewModel.load() }
    }

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        val titleView = inflater.inflate(R.layout.toolbar2_text, null) as TextView
        titleView.setText(R.string.user_gift_title)
        return ToolBarConfig(
            content = titleView,
            toolbarActions = if (viewModel.canEdit) {
                // Shown only to the owner. The label and the target value are read from
                // gift.visible: a visible gift gets the hide label and sends false. Because the
                // label is chosen when the config is built, it reflects the state at that moment.
                mutableListOf(ToolBarAction(drawable = R.drawable.icn_sm_toolbar_dots, func = {
                    val visible = !viewModel.gift.visible
                    viewModel.itemsState.value = true
                    viewModel.mStoreRepo.setGiftVisibility(viewModel.giftId, visible, VisibilityCallback(viewModel, visible))
                }, word = if (viewModel.gift.visible) R.string.shop_bottom_hide_gift_button else R.string.shop_bottom_show_gift_button))
            } else mutableListOf<ToolBarAction>()
        )
    }

    /**
     * Delivers the extras to the target fragment and returns false, so the back press is not
     * consumed. With no ApplicationFragment target, nothing is delivered.
     */
    override val isBackHandled: Boolean
        get() {
            (targetFragment as? ApplicationFragment)?.deliverActivityResult(
                targetRequestCode, Intent()
                    .putExtra("NEED_RELOAD_GIFTS_LIST_EXTRA", viewModel.needToReloadGifts)
                    .putExtra("GIFT_IS_DELETED_EXTRA", viewModel.usersGiftIsRemoved)
                    .putExtra("GIFT_VISIBILITY_EXTRA", viewModel.gift.visible)
                    .putExtra("GIFT_ID_EXTRA", giftId)
            )
            return false
        }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 77 is the purchase screen. A null data Intent makes the comparison false,
        // so the flag stays unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 77 && data?.getBooleanExtra("GIFT_IS_SEND_EXTRA", false) == true && !viewModel.canEdit) {

            // После покупки подарка возвращаемся на этот фрагмент, и хотим обновить данные на экране
            viewModel.needToReloadGifts = true
        }
    }

    /**
     * Привязывает разметку к представлению фрагмента при первом обращении
     * (через отражение) и сбрасывает её при уничтожении представления.
     */
    inner class BindingLazy : Lazy<FragmentUserGiftBinding> {
        /**
         * Reset to null by ViewBindingCleaner when the view lifecycle is destroyed, so a recreated
         * view gets a new binding.
         */
        var cached: FragmentUserGiftBinding? = null

        override val value: FragmentUserGiftBinding
            get() {
                // Throws IllegalArgumentException when there is no view, before or after the
                // view's life.
                require(view != null) { "viewBinding on null view" }
                if (cached == null) {
                    viewLifecycleOwner.lifecycle.addObserver(ViewBindingCleaner(this@UserGiftFragment, this))
                    // The cleaner is attached before the binding is built, so the cache is dropped
                    // together with this view. The binding comes from the static method "bind",
                    // called by reflection with the fragment view.
                    cached = FragmentUserGiftBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, view) as FragmentUserGiftBinding
                }
                // Non-null at this point, because the branch above fills it whenever it was empty.
                return cached!!
            }

        /**
         * Reports false before the first access and again after the cleaner resets the cache.
         */
        override fun isInitialized(): Boolean = cached != null
    }
}
