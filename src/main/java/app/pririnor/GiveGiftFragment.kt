/*
 * Shows a screen for sending a shop gift to a chosen recipient. It reads the gift from the
 * arguments, fills the gift card and sets up the message input, then wires the view model's
 * LiveData streams to observer classes and its buttons to click listeners. On the first creation
 * of the view model it loads friends page 0, or fetches one profile when profileId is set. On
 * later view recreations it reuses that state and re-posts the selected profile. Recipient lists
 * shown in a popup load further pages while scrolling.
 */
package app.pririnor

import account.TransitionManager
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.application.ApplicationFragment
import app.application.ToolBarConfig
import app.binding.GiveGiftBinding
import app.imagetargets.ImageLoaderTarget
import app.imagetargets.TaborImageViewBitmapTarget
import app.links.ServiceDelegate
import app.links.launchAndRepeatWithViewLifecycle
import captcha.KeyboardVisibilityObserver
import kotlinx.coroutines.flow.collectLatest
import mint.dating.R
import ru.dalmenix.search2.common.FragmentProvider
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.common.ViewModelStoreFunction
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.shop.ShopItemData
import ru.dalmenix.search2.widgets.RadioWidget

class GiveGiftFragment : ApplicationFragment() {

	/**
	 * Custom Lazy, so the binding is bound to whatever view currently exists; reading it while the
	 * fragment has no view throws.
	 */
	private val bindingLazy: Lazy<GiveGiftBinding> = ViewBindingLazy()
	val transition by ServiceDelegate(TransitionManager::class.java)
	/**
	 * The view model is scoped through ViewModelStoreFunction(FragmentProvider(this)) and built by
	 * the creator via FunctionViewModelFactory, so its flags and lists outlive a single view.
	 */
	val viewModel: GiveGiftViewModel by GiveGiftViewModelCreator(0, this).let { creator ->
		createViewModelLazy(
			GiveGiftViewModel::class,
			ViewModelStoreFunction(FragmentProvider(this)),
			factoryProducer = { FunctionViewModelFactory(creator) }
		)
	}
	val binding by bindingLazy

	var recyclerView: RecyclerView? = null
	internal var adapter: GiftRecipientAdapter? = null

	/**
	 * Back is never consumed because this always returns false. When a gift was sent, the target
	 * fragment first gets an Intent with GIFT_IS_SEND_EXTRA set to true under targetRequestCode.
	 */
	override val isBackHandled: Boolean
		get() {
			if (viewModel.giftSent) {
				(targetFragment as? ApplicationFragment)?.deliverActivityResult(
					targetRequestCode,
					Intent().putExtra("GIFT_IS_SEND_EXTRA", true)
				)
			}
			return false
		}

	override fun createToolBarConfig(inflater: LayoutInflater) =
		ToolBarConfig(
			content = (inflater.inflate(R.layout.toolbar2_text, null) as TextView).apply { setText(R.string.store_give_gift_title) })

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
		inflater.inflate(R.layout.fragment_give_gift, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

		// A missing argument falls back to an empty ShopItemData so setup still completes; its
		// empty title hides the title view below.
		val giftData = arguments?.getParcelable<ShopItemData>("GIFT_EXTRA") ?: ShopItemData.getData(0, "", 0, 0, "", "")

		// This optional argument holds a string resource id that replaces the add-recipient label.
		if (requireArguments().containsKey("ADD_RECIPIENT_TEXT_EXTRA")) {
			val resId = requireArguments().getInt("ADD_RECIPIENT_TEXT_EXTRA")
			binding.addRecipientText.text = getString(resId)
		}

		with(viewModel) {
			// The flag lives in the view model, so the initial load runs once per view model, not
			// once per onViewCreated.
			if (!initialized) {
				initialized = true
				if (profileId == null) {
					loadFriends(0)
				}
				profileId?.let {
					profilesRepository.fetchProfile(it, true, false, callback = FriendsCallback(this))
				}
			} else {
				// The Elvis is used as a statement: validateRecipients runs only when profileId is
				// null, which is the case where friends are listed.
				profileId ?: validateRecipients(profileList)
				// Re-posting the selected profile lets the newly attached ProfileObserver redraw
				// the recipient.
				recipientEvents.value = selectedProfile
			}
		}

		with(viewModel) {
			// These observers use viewLifecycleOwner, so they detach with the view and are
			// registered again on the next onViewCreated.
			storeLoading.observe(viewLifecycleOwner, GiftMenuVisibilityObserver(this@GiveGiftFragment))
			loadingEvents.observe(viewLifecycleOwner, FeedObserver(0, this@GiveGiftFragment))
			errorEvents.observe(viewLifecycleOwner, ErrorObserver(this@GiveGiftFragment))
			countEvents.observe(viewLifecycleOwner, ToastObserver(this@GiveGiftFragment))
			completionEvents.observe(viewLifecycleOwner, IgnoreListErrorObserver(this@GiveGiftFragment))
			recipientEvents.observe(viewLifecycleOwner, ProfileObserver(this@GiveGiftFragment))
			messageResEvents.observe(viewLifecycleOwner, ProgressObserver(this@GiveGiftFragment))
			selectRecipientEvents.observe(viewLifecycleOwner, ItemInsertObserver(0, this@GiveGiftFragment))
			idEvents.observe(viewLifecycleOwner, ItemListObserver(0, this@GiveGiftFragment))
			giftEvents.observe(viewLifecycleOwner, GiftPrivacyOrPostObserver(0, this@GiveGiftFragment))
			finishEvents.observe(viewLifecycleOwner, BackPressObserver(this@GiveGiftFragment))
			successEvents.observe(viewLifecycleOwner, ScrollOrEmptyObserver(this@GiveGiftFragment, 0))
			blockedErrorEvents.observe(viewLifecycleOwner, ProfileRecipientErrorObserver(0, this@GiveGiftFragment))
		}

		with(binding) {
			with(messageInput) {
				behaviour = 3
				textGravity = Gravity.TOP
				// Equal min and max lines give a fixed four-line box that accepts up to 512
				// characters.
				maxLength = 512
				minLines = 4
				maxLines = 4
				setupEditText()
				charactersAsParameter = true
				extractUi = true
			}

			// The callback is tied to the activity rather than the view, so it returns early once
			// the view is gone; otherwise it scrolls the whole input rectangle into view.
			KeyboardVisibilityObserver(requireActivity(), object : KeyboardVisibilityObserver.KeyboardCallback {
				override fun onKeyboardOpened() {
					if (view == null) return
					val rect = Rect(0, 0, binding.messageInput.width, binding.messageInput.height)
					binding.messageInput.requestRectangleOnScreen(rect, false)
				}
			})

			giveGiftButton.setOnClickListener(SendGiftClickListener(this@GiveGiftFragment, giftData))
			changeRecipientLayout.setOnClickListener(PopupOrDialogClickListener(this@GiveGiftFragment, 0))
			addRecipientLayout.setOnClickListener(GiftShareClickListener(this@GiveGiftFragment))
			profileItemWidget.setOnClickListener(ClickDispatchListener(0, this@GiveGiftFragment))

			if (TextUtils.isEmpty(giftData.title)) {
				purchaseGift.titleView.visibility = View.GONE
			} else {
				purchaseGift.titleView.text = giftData.title
			}

			purchaseGift.priceHintView.text = getString(R.string.store_bought_price)
			purchaseGift.priceHintView.setTextColor(requireContext().getColor(R.color.tabor_gifts_item_secondary_text_color))
			purchaseGift.imageView.setCornerRadius(0f)
			val imageTarget: ImageLoaderTarget = TaborImageViewBitmapTarget(purchaseGift.imageView)
			imageTarget.loadUrl(giftData.url)
			purchaseGift.priceView.text = giftData.price.toString()
		}

		// This is set after the observers are attached, so GiftPrivacyOrPostObserver applies the
		// stored privacy to the new views.
		viewModel.giftEvents.value = viewModel.giftPrivacy

		launchAndRepeatWithViewLifecycle(Lifecycle.State.CREATED) {
			// The button's enabled state follows sendButtonEnabled while the view lifecycle is at
			// least CREATED.
			viewModel.sendButtonEnabled.collectLatest { binding.giveGiftButton.isEnabled = it }
		}
	}

	/**
	 * Each call creates a fresh adapter and stores it both on the RecyclerView and in the fragment
	 * field. Because the adapter starts empty, the insert range begins at 0; for example, 5
	 * profiles notify positions 0 to 4.
	 */
	fun setupRecycler(list: ArrayList<ProfileData>, view: PopupWindow, recycler: RecyclerView) {
		recyclerView = recycler
		recyclerView?.run {
			layoutManager = LinearLayoutManager(requireContext())
			setWillNotDraw(false)
			adapter = GiftRecipientAdapter(ActionFunction(0, this@GiveGiftFragment, view)).also {
				this@GiveGiftFragment.adapter = it
			}.apply {
				profiles.addAll(list)
				notifyItemRangeInserted(profiles.size - list.size, list.size)
			}
			// The paging listener is attached only when no single profile is being loaded.
			if (!viewModel.loadingProfile) addOnScrollListener(ScrollListener())
		}
	}

	/**
	 * Styles "text nickname" as two spans, for example "To Anna": 0..2 gets the secondary color in
	 * medium weight, and 3..7 gets the hint color in regular weight. indexOf takes the first
	 * match, so the second span starts inside text if the nickname also occurs there.
	 */
	fun setRecipientText(recipient: RadioWidget, text: String, nickname: String) {
		val textColor = requireContext().getColor(R.color.tabor_gifts_item_secondary_text_color)
		val hintColor = requireContext().getColor(R.color.tabor_gifts_item_hint_color)
		val result = "$text $nickname"
		val spannable = SpannableString(result)
		spannable.setSpan(ForegroundColorSpan(textColor), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		spannable.setSpan(TypefaceSpan("sans-serif-medium"), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		val i = spannable.indexOf(nickname)
		spannable.setSpan(ForegroundColorSpan(hintColor), i, result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		spannable.setSpan(TypefaceSpan("sans-serif"), i, result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		recipient.setText(spannable)
	}

	inner class ViewBindingLazy : Lazy<GiveGiftBinding> {

		var cached: GiveGiftBinding? = null

		override val value: GiveGiftBinding
			get() {
				// Fails with IllegalArgumentException instead of binding when the fragment has no
				// view.
				val root = view ?: throw IllegalArgumentException("viewBinding on null view")
				return cached ?: run {
					// The lifecycle observer is registered only when a new binding is created, not
					// on every read of the cached one.
					viewLifecycleOwner.lifecycle.addObserver(ViewLifecycleObserver(this@GiveGiftFragment, this))
					GiveGiftBinding.bind(root)
				}.also {
					cached = it
				}
			}

		override fun isInitialized() = cached != null
	}

	private inner class ScrollListener : RecyclerView.OnScrollListener() {

		override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
			// Paging is checked only after scrolling settles and while loadingEvents is exactly
			// false; a null value also skips it.
			if (newState == RecyclerView.SCROLL_STATE_IDLE) {
				if (viewModel.loadingEvents.value == false) {
					val layoutManager = recyclerView.layoutManager as LinearLayoutManager
					// Requests the next page only when the last visible item is the adapter's last
					// one; the !! assumes an adapter was set in setupRecycler.
					if (layoutManager.findLastVisibleItemPosition() == recyclerView.adapter!!.itemCount - 1) {
						// The pre-increment stores the next page in the view model before the
						// request, so page 0 becomes a request for page 1.
						viewModel.loadFriends(++viewModel.pageNumber)
					}
				}
			}
		}
	}
}
