/*
 * Shows a user's gifts in a paged grid that is backed by GiftsViewModel. In onViewCreated the
 * list, adapter and scroll listener are set up, and every view-model LiveData is observed for the
 * life of the view. Gift results returned by activities or target fragments change viewModel.gifts
 * in place. They then post index-based updates, which the observers apply to the adapter at the
 * same positions. The view binding is created the first time binding.value is read while a view
 * exists. BindingLifecycleObserver drops it when that view is destroyed.
 */
package app.gifts3

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.application.ApplicationFragment
import app.application.ToolBarAction
import app.application.ToolBarActionFactory
import app.application.ToolBarConfig
import app.calls.CallsClickListener
import app.gifts2.UserGiftFragment
import app.headerbackground.ActionLambda
import app.headerbackground.AnimationLambda
import app.links.ServiceDelegate
import app.photoviewer2.DispatchLambda
import connectivity.listenConnectivityWithViewLifecycle
import photoviewer3.ClickDispatchFunction
import app.binding.UserGiftsBinding as FragmentUserGiftsBinding
import gifts.GiftsAdapter
import ru.dalmenix.search2.commands.PutUserGiftUpdateCommand
import ru.dalmenix.search2.common.FragmentProvider
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.common.ViewModelStoreFunction
import ru.dalmenix.search2.repositories.PutUserGiftUpdateCallback
import ru.dalmenix.search2.repositories.StoreRepository
import account.TransitionManager
import mint.dating.R

class UserGiftsFragment : ApplicationFragment(), GiftsAdapter.GiftsCallback {

    /**
     * Read binding.value only between onViewCreated and view destruction, because reading it with
     * no view throws.
     */
    val binding = ViewBindingLazy()

    private val mTransition by ServiceDelegate(TransitionManager::class.java)

    /**
     * The factory builds GiftsViewModel(userId), so the first access to viewModel also needs the
     * fragment arguments to be present.
     */
    val viewModel: GiftsViewModel by createViewModelLazy(
        GiftsViewModel::class,
        storeProducer = ViewModelStoreFunction(FragmentProvider(this)),
        factoryProducer = StoreOwnerFactory { GiftsViewModel(userId) }
    )

    var title = ""

    /**
     * requireArguments throws if the fragment has no arguments, and a missing USER_ID_ARG reads as
     * 0.
     */
    internal val userId by lazy { requireArguments().getLong("USER_ID_ARG") }

    /**
     * This is assigned in onViewCreated. GiftSpanSizeLookup reads it, so it must be set before the
     * grid's first layout pass.
     */
    lateinit var mAdapter: GiftsAdapter

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig {
        // The cast with as? gives null if the layout root is not a TextView, and then the toolbar
        // content is null.
        val textView = inflater.inflate(R.layout.toolbar2_text, null) as? TextView
        textView?.text = title
        // Another user's gifts get a messages action, while the user's own gifts get a dots menu
        // action instead.
        return ToolBarConfig(
            content = textView,
            toolbarActions = if (!viewModel.isCurrentUser())
                mutableListOf(ToolBarActionFactory(this).createMessagesAction())
            else
                mutableListOf(ToolBarAction(
                    drawable = R.drawable.icn_sm_toolbar_dots,
                    func = GiftsDismissAction(0, this),
                    word = R.string.menu_item_even_more,
                ))
        )
    }

    /**
     * This sends an update that marks the gift visible (true). GiftVisibilityCallback keeps the
     * view model and the gift id so it can handle the reply.
     */
    override fun onMakeGiftClick(giftId: Long) {
        val model = viewModel
        val repository = model.storeRepo
        val callback = GiftVisibilityCallback(model, giftId)
        // postValue sets the loading flag asynchronously, before the request is started.
        repository.loading.postValue(true)
        val command = PutUserGiftUpdateCommand(giftId, true)
        repository.client.request(repository, command, PutUserGiftUpdateCallback(callback, command, repository))
    }

    override fun onUserNameClick(id: Long) {
        mTransition.openProfileInfo(requireActivity(), id, true)
    }

    override fun onGiftClick(giftId: Long) {
        mTransition.openGiftDetails(requireActivity(), UserGiftFragment().apply {
            // The keys the gift screen reads its arguments by.
            arguments = Bundle().apply {
                putLong("GIFT_ID_ARGUMENT", giftId)
                putLong("USER_ID_ARGUMENT", userId)
            }
            // The gift screen hands its result to its target fragment when it closes.
            setTargetFragment(this@UserGiftsFragment, GIFT_DETAILS_REQUEST)
        })
    }

    /**
     * Two kinds of result are handled: any RESULT_OK for GIFT_DETAILS_REQUEST, and any RESULT_OK
     * whose data has GIFT_IS_SEND_EXTRA set to true. If data is null, nothing changes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The gift shop hands back a gift sent to this user; the list then reloads as after the
        // gift details.
        if (resultCode == Activity.RESULT_OK && (requestCode == GIFT_DETAILS_REQUEST || data?.getBooleanExtra("GIFT_IS_SEND_EXTRA", false) == true)) {
            data?.apply {
                // A missing id reads as -1, which all the lookups below then compare against.
                val giftId = getLongExtra("GIFT_ID_EXTRA", -1L)

                // A reload resets paging. Clearing gifts and posting refreshDone empties the
                // adapter, and nextPage is set back to 1 before page 1 is requested again.
                if (getBooleanExtra("NEED_RELOAD_GIFTS_LIST_EXTRA", false) || getBooleanExtra("GIFT_IS_SEND_EXTRA", false)) {
                    viewModel.gifts.clear()
                    viewModel.refreshDone.value = null
                    viewModel.nextPage = 1
                    viewModel.loadNextPage()
                }

                // Deletion removes the first GiftItem with this id. This only works if
                // viewModel.gifts and the adapter's items keep the same order.
                if (getBooleanExtra("GIFT_IS_DELETED_EXTRA", false)) {
                    val gifts = viewModel.gifts
                    val position = gifts.indexOfFirst {
                        it is GiftsAdapter.GiftItem && it.gift.id == giftId
                    }
                    if (position >= 0) {
                        gifts.removeAt(position)
                        // countState carries the removed index, not a count. For example, removing
                        // index 3 here makes the observer remove adapter item 3 as well.
                        viewModel.countState.value = position
                        // No gift left in the list
                        if (gifts.none { it is GiftsAdapter.GiftItem }) {
                            viewModel.emptyState.value = true
                        }
                    }
                }

                // This runs after the two steps above. If the gift was just removed, or the list
                // was cleared for a reload, no position is found and nothing is updated. A missing
                // extra reads as false.
                val giftVisibility = getBooleanExtra("GIFT_VISIBILITY_EXTRA", false)
                val gifts = viewModel.gifts
                val position = gifts.indexOfFirst {
                    it is GiftsAdapter.GiftItem && it.gift.id == giftId
                }
                if (position >= 0) {
                    // The cast holds because the predicate only matched GiftItem entries.
                    val item = gifts[position] as GiftsAdapter.GiftItem
                    item.gift.visible = giftVisibility
                    viewModel.itemUpdate.value = Pair(position, item)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_user_gifts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Landscape gets 3 columns and portrait gets 2. The same count goes to the span lookup and
        // to the adapter, so full-width rows always span every column.
        val columns = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 3 else 2
        // This first read of binding.value binds the view and registers the observer that clears
        // the binding later.
        with(binding.value) {
            val gManager = GridLayoutManager(requireContext(), columns)
            gManager.spanSizeLookup = GiftSpanSizeLookup(columns, this@UserGiftsFragment)
            userGiftsList.layoutManager = gManager

            mAdapter = GiftsAdapter(columns, this@UserGiftsFragment)
            userGiftsList.adapter = mAdapter
            userGiftsList.addOnScrollListener(GiftScrollListener())

            // On the user's own gifts the list has no padding and the make-gift bar is hidden.
            if (viewModel.isCurrentUser()) {
                userGiftsList.setPadding(0, 0, 0, 0)
            }

            makeGiftLayout.visibility = if (viewModel.isCurrentUser()) View.GONE else View.VISIBLE
            makeGiftButton.setOnClickListener(CallsClickListener(this@UserGiftsFragment, 1))
        }

        viewModel.run {
            // Every observer is tied to viewLifecycleOwner, so each new view registers them again
            // and each destroyed view drops them.
            giftsList.observe(viewLifecycleOwner, DispatchLambda(1, this@UserGiftsFragment))
            // A changed gift replaces its row.
            itemUpdate.observe(viewLifecycleOwner) { AdapterItemReplaceCallback(this@UserGiftsFragment).invoke(it) }
            emptyState.observe(viewLifecycleOwner) { AnimationLambda(1, this@UserGiftsFragment).invoke(it) }
            messageRes.observe(viewLifecycleOwner) { ActionLambda(2, this@UserGiftsFragment).invoke(it) }
            pendingList.observe(viewLifecycleOwner, DispatchLambda(1, this@UserGiftsFragment))
            // The index of a removed gift: its row goes.
            countState.observe(viewLifecycleOwner) { position ->
                position ?: return@observe
                mAdapter.items.removeAt(position)
                mAdapter.notifyItemRemoved(position)
            }
            // A reload starts: the rows shown so far go.
            refreshDone.observe(viewLifecycleOwner) {
                mAdapter.items.clear()
                mAdapter.notifyDataSetChanged()
            }
            // Only an explicit true shows the progress view, so both null and false hide it.
            loadingState.observe(viewLifecycleOwner) { loading ->
                binding.value.popProgressView.isVisible = loading == true
            }
            errorState.observe(viewLifecycleOwner) { error -> mTransition.showFragmentError(this@UserGiftsFragment, error) }
            // A first page shows from the top of the list.
            firstPageLoaded.observe(viewLifecycleOwner) { binding.value.userGiftsList.scrollToPosition(0) }
            nextPageLoaded.observe(viewLifecycleOwner) { ClickDispatchFunction(1, this@UserGiftsFragment).invoke(it) }
            // The owner's name becomes the toolbar title.
            titleState.observe(viewLifecycleOwner) { name ->
                title = name.orEmpty()
                registerInActivity()
            }
            visibilityState.observe(viewLifecycleOwner) { GiftsSettingsHandler(this@UserGiftsFragment, 0).invoke(it) }
            loadingMore.observe(viewLifecycleOwner, VisibilityCallback(this@UserGiftsFragment, 0))

            // If hasMore is already true, the held gifts and states are assigned again so the
            // newly registered observers receive them. This is needed because setValue dispatches
            // even when the value is unchanged. Otherwise the flag is set and the first page is
            // requested.
            if (viewModel.hasMore) {
                giftsList.value = gifts
                loadingMore.value = loadingMore.value
                visibilityState.value = visibilityState.value
                emptyState.value = emptyState.value
            } else {
                viewModel.hasMore = true
                loadNextPage()
            }
            // A missing profile or name gives an empty title. Setting titleState runs the observer
            // above, which copies it into title.
            val userName = userProfile.value?.profileInfo?.name.orEmpty()
            titleState.value = userName
        }
        listenConnectivityWithViewLifecycle(viewModel, ButtonStateCallback(0, this))

    }

    /**
     * Holds one binding per view. The reflective bind call runs only while binding is null, and
     * the observer sets binding back to null on view destruction so the next view rebinds.
     */
    inner class ViewBindingLazy : Lazy<FragmentUserGiftsBinding> {

        var binding: FragmentUserGiftsBinding? = null

        override val value: FragmentUserGiftsBinding
            get() {
                // This throws before onCreateView has returned a view and after the view is gone.
                if (view == null) {
                    throw IllegalArgumentException("viewBinding on null view")
                }
                if (binding == null) {
                    viewLifecycleOwner.lifecycle.addObserver(
                        BindingLifecycleObserver(this@UserGiftsFragment, this)
                    )
                    // The binding's static factory method is looked up by its name
                    binding = FragmentUserGiftsBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, view) as FragmentUserGiftsBinding
                }
                return binding!!
            }

        /**
         * This reports only whether a binding is held right now. It turns false again once the
         * view is destroyed.
         */
        override fun isInitialized() = binding != null
    }

    /**
     * Loads the next page when scrolling stops with the last item visible. For example, with 20
     * items, a last visible position of 19 triggers a load. No load starts while scrolling is
     * still in progress or while the view model is already loading.
     */
    inner class GiftScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            if (viewModel.isLoading) return
            val lastVisiblePosition = (recyclerView.layoutManager as GridLayoutManager)
                .findLastVisibleItemPosition()
            // The !! makes this throw if the RecyclerView has no adapter.
            if (lastVisiblePosition == recyclerView.adapter!!.itemCount - 1) {
                viewModel.loadNextPage()
            }
        }
    }

    inner class GiftSpanSizeLookup(
        private val columns: Int,
        private val fragment: UserGiftsFragment
    ) : GridLayoutManager.SpanSizeLookup() {
        // View type 0 takes the whole row, view type 1 a single cell
        override fun getSpanSize(position: Int): Int {
            // For example, with 3 columns a type-0 row spans 3 cells, while a type-1 gift takes 1
            // cell, so three gifts fill one row.
            return when (fragment.mAdapter.getItemViewType(position)) {
                0 -> columns
                1 -> 1
                else -> -1
            }
        }
    }

    /**
     * Wraps the untyped provider lambda in StoreOwnerProvider, so FunctionViewModelFactory
     * receives a producer typed as ViewModel.
     */
    private class StoreOwnerFactory(private val provider: Function0<Any>) : Function0<FunctionViewModelFactory> {
        override fun invoke(): FunctionViewModelFactory {
            return FunctionViewModelFactory(StoreOwnerProvider(provider))
        }
    }

    companion object {
        /**
         * The request code set on the gift details screen and matched in onActivityResult.
         */
        const val GIFT_DETAILS_REQUEST = 99
    }
}
