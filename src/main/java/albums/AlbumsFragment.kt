/*
 * Shows a profile's photo albums as a paged, pull-to-refresh list, with a counter, an empty state
 * and an add-album button for the owner's own profile. The profile id comes from the fragment
 * arguments and is passed into AlbumsViewModel. onCreateView builds the binding by hand, and
 * onViewCreated wires clicks and then collects the view model's flows and the adapter's load
 * states to drive visibility. Opening a locked album goes through a password dialog whose result
 * returns under a request key. Album opens and errors are routed to TransitionManager.
 */
package albums

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import androidx.viewbinding.ViewBindings

import app.binding.AlbumsBinding

import app.application.ApplicationFragment
import app.application.ToolBarAction
import app.application.ToolBarConfig

import account.TransitionManager

import app.links.GlobalLayoutOnceListener
import app.links.ServiceDelegate
import app.links.launchAndRepeatWithViewLifecycle
import app.links.setRequestKeyAndShow

import app.chat.appearance2.ArgumentsResultLambda

import ru.dalmenix.search2.activities.input_dialog.InputDialog

import connectivity.listenConnectivityWithViewLifecycle

import app.dialog.NotFriendDialog

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import mint.dating.R

import ru.dalmenix.search2.common.FragmentProvider
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.common.ViewModelStoreFunction
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.PhotoAlbumData
import ru.dalmenix.search2.dialogs.AddPhotoDialogFragment
import ru.dalmenix.search2.data.exceptions.InvalidPasswordException
import ru.dalmenix.search2.data.exceptions.NotFriendException
import ru.dalmenix.search2.features.events_presenter.EventsPresenter
import ru.dalmenix.search2.widgets.PopProgressWidget
import ru.dalmenix.search2.widgets.TaborCounterView
import ru.dalmenix.search2.widgets.empty_state.EmptyStateView

class AlbumsFragment : ApplicationFragment() {

    /**
     * Assigned only in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: AlbumsBinding

    /**
     * Mirrors viewModel.hasPhotos and decides whether createToolBarConfig adds the add-photos
     * action.
     */
    private var canAddAlbum: Boolean = false

    /**
     * Kept on the fragment rather than the view, so a recreated view starts with the last known
     * own-profile value instead of false.
     */
    private var buttonTopVisible = false

    private val transitionManager: TransitionManager by ServiceDelegate(TransitionManager::class.java)

    private val presenter: EventsPresenter by ServiceDelegate(EventsPresenter::class.java)

    /**
     * The factory reads PROFILE_ID_ARG, so the fragment must be created with arguments (as
     * newInstance does), or requireArguments throws when the view model is first used.
     */
    val viewModel: AlbumsViewModel by createViewModelLazy(
        AlbumsViewModel::class,
        ViewModelStoreFunction(FragmentProvider(this)),
        factoryProducer = { FunctionViewModelFactory { AlbumsViewModel(requireArguments().getLong("PROFILE_ID_ARG")) } }
    )

    /**
     * A field, so the same adapter and its loaded pages survive view recreation and are reattached
     * to the new RecyclerView.
     */
    private val adapter = PhotoAlbumAdapter(::openAlbum)

    private fun openAlbum(album: PhotoAlbumData) {
        // The second argument is null because a tap supplies no password; a password, if needed,
        // arrives later through the dialog flow.
        viewModel.openAlbum(album.id, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_albums, container, false)
        // Each required child is looked up in turn; the first missing one is reported
        var missingId = R.id.addAlbumLayout
        // Each lookup casts to a nullable type, so an absent view moves on to the error at the end
        // instead of failing on the cast.
        val addAlbumLayout = ViewBindings.findChildViewById<View>(view, R.id.addAlbumLayout) as FrameLayout?
        if (addAlbumLayout != null) {
            missingId = R.id.addAlbumView
            val addAlbumView = ViewBindings.findChildViewById<View>(view, R.id.addAlbumView) as PrimaryButtonL?
            if (addAlbumView != null) {
                missingId = R.id.albumsCountLayout
                // This child is only checked for presence and is not passed to AlbumsBinding.
                if ((ViewBindings.findChildViewById<View>(view, R.id.albumsCountLayout) as FrameLayout?) != null) {
                    missingId = R.id.albumsRefreshLayout
                    val albumsRefreshLayout = ViewBindings.findChildViewById<View>(view, R.id.albumsRefreshLayout) as SwipeRefreshLayout?
                    if (albumsRefreshLayout != null) {
                        missingId = R.id.counterView
                        val counterView = ViewBindings.findChildViewById<View>(view, R.id.counterView) as TaborCounterView?
                        if (counterView != null) {
                            missingId = R.id.emptyView
                            val emptyView = ViewBindings.findChildViewById<View>(view, R.id.emptyView) as EmptyStateView?
                            if (emptyView != null) {
                                missingId = R.id.photosRecyclerView
                                val photosRecyclerView = ViewBindings.findChildViewById<View>(view, R.id.photosRecyclerView) as RecyclerView?
                                if (photosRecyclerView != null) {
                                    missingId = R.id.progressWidget
                                    val progressWidget = ViewBindings.findChildViewById<View>(view, R.id.progressWidget) as PopProgressWidget?
                                    if (progressWidget != null) {
                                        // The root is cast without a check, so the layout's top
                                        // element must be a ConstraintLayout.
                                        val root = view as ConstraintLayout
                                        binding = AlbumsBinding(
                                            root,
                                            addAlbumLayout,
                                            addAlbumView,
                                            albumsRefreshLayout,
                                            counterView,
                                            emptyView,
                                            photosRecyclerView,
                                            progressWidget
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the id of the first view that was not found, so the message names
        // that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.viewTreeObserver.addOnGlobalLayoutListener(
            GlobalLayoutOnceListener(view) {
                // The adapter is attached from the layout listener, not directly, so the list gets
                // its adapter only after the view has been laid out.
                binding.photosRecyclerView.adapter = adapter
            }
        )

        // Applies the remembered own-profile flag at once, before isOwnProfile emits for this
        // view.
        binding.emptyView.setVisibleButtonTop(buttonTopVisible)

        binding.emptyView.setOnClickListenerButtonTop {
            addAlbum()
        }

        // Connectivity changes are forwarded to ButtonsEnabledCallback for as long as the view
        // lifecycle lasts.
        listenConnectivityWithViewLifecycle(viewModel, ButtonsEnabledCallback(this))

        with(binding) {
            addAlbumView.setOnClickListener {
                addAlbum()
            }

            albumsRefreshLayout.setOnRefreshListener {
                // Refresh goes through the adapter, which reloads from the paging source; the
                // spinner is cleared by the load-state collector below.
                adapter.refresh()
            }
        }

        launchAndRepeatWithViewLifecycle(Lifecycle.State.CREATED) {
            viewModel.hasPhotos
                .collectLatest { hasPhotos ->
                    canAddAlbum = hasPhotos
                    // canAddAlbum is set first, so the new value is in place when
                    // registerInActivity runs.
                    registerInActivity()
                }
        }

        launchAndRepeatWithViewLifecycle(Lifecycle.State.CREATED) {
            viewModel.albumsPaging
                .collectLatest { pagingData ->
                    adapter.submitData(pagingData)
                }
        }

        launchAndRepeatWithViewLifecycle(Lifecycle.State.CREATED) {
            adapter.loadStateFlow.collectLatest { state ->
                val isLoading = state.refresh is LoadState.Loading
                // The progress widget shows only for a first load with an empty list; during a
                // pull-to-refresh the existing items stay on screen. Example: refresh is Loading
                // with 5 items, so showProgress and showEmpty are false, and showAddButton is true
                // if buttonTopVisible is set.
                val showProgress = isLoading && adapter.itemCount == 0
                // The empty view appears only once loading has finished with no items, not while
                // the first page is still coming.
                val showEmpty = !isLoading && adapter.itemCount == 0
                // Example: refresh is NotLoading with 3 items and buttonTopVisible true, so
                // showProgress is false and the add button shows; with 0 items the empty view
                // shows instead.
                val showAddButton = !showProgress && (adapter.itemCount > 0) && buttonTopVisible

                with(binding) {
                    progressWidget.setVisible(showProgress)
                    emptyView.isVisible = showEmpty
                    addAlbumLayout.isVisible = showAddButton
                    if (!showProgress) {
                        // The swipe spinner is stopped whenever the progress widget is not shown,
                        // including after a failed load.
                        albumsRefreshLayout.isRefreshing = false
                    }
                }
            }
        }

        launchAndRepeatWithViewLifecycle(Lifecycle.State.CREATED) {
            viewModel.isLoading
                .collectLatest { isLoading ->
                    binding.progressWidget.setVisible(isLoading)
                }
        }

        launchAndRepeatWithViewLifecycle(Lifecycle.State.CREATED) {
            viewModel.isOwnProfile
                .collectLatest { isOwnProfile ->
                    buttonTopVisible = isOwnProfile
                    binding.emptyView.setVisibleButtonTop(isOwnProfile)
                    // Uses the same item-count rule as the load-state collector, so the button
                    // matches it as soon as the own-profile flag changes.
                    binding.addAlbumLayout.isVisible = (adapter.itemCount > 0) && isOwnProfile
                }
        }

        launchAndRepeatWithViewLifecycle(Lifecycle.State.CREATED) {
            viewModel.addButtonEnabled
                .collectLatest { isEnabled ->
                    binding.addAlbumView.isEnabled = isEnabled
                }
        }

        launchAndRepeatWithViewLifecycle(Lifecycle.State.CREATED) {
            viewModel.albumsCount
                .collectLatest { count ->
                    binding.counterView.setCount(count)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in lifecycleScope, not with launchAndRepeatWithViewLifecycle, so this
            // keeps running until the view is destroyed rather than stopping and restarting with
            // lifecycle states.
            viewModel.passwordRequired
                .collectLatest { albumId ->
                    val albumArguments = bundleOf("ALBUM_ID_ARG" to albumId)
                    val dialog = InputDialog()
                    val dialogArguments = bundleOf(
                        "ARG_TYPE" to InputDialog.Type.ALBUM_PASSWORD,
                        "INPUT_EXTRA" to ""
                    )
                    // The album id is nested under ARGUMENTS_EXTRA, so the dialog can hand it back
                    // with its result.
                    dialogArguments.putBundle("ARGUMENTS_EXTRA", albumArguments)
                    dialog.arguments = dialogArguments
                    // The result comes back under ALBUM_PASSWORD_REQUEST_KEY and is handled by the
                    // ArgumentsResultLambda registered at the end of this method.
                    dialog.setRequestKeyAndShow(parentFragmentManager, "ALBUM_PASSWORD_REQUEST_KEY")
                }
        }

        launchAndRepeatWithViewLifecycle(Lifecycle.State.CREATED) {
            viewModel.albumNotFound
                .collectLatest {
                    // Each error picks one UI: a wrong password or a pending friendship request
                    // gives error text, no friendship request gives the dialog, and anything else
                    // is wrapped as a TaborError.
                    when (it) {
                        is InvalidPasswordException -> {
                            transitionManager.showErrorText(
                                requireActivity(),
                                getString(R.string.photo_album_list_password_error)
                            )
                        }
                        is NotFriendException -> {
                            // With no friendship request yet, the dialog is shown for this
                            // profile; once a request exists, only error text is shown.
                            if (!it.hasFriendshipRequest) {
                                NotFriendDialog.newInstance(
                                    requireArguments().getLong("PROFILE_ID_ARG"),
                                    getString(R.string.photo_albums_list_title),
                                    getString(R.string.friend_error_title),
                                    null
                                ).show(parentFragmentManager, null)
                            } else {
                                transitionManager.showErrorText(
                                    requireActivity(),
                                    getString(R.string.photo_album_list_no_friend_error)
                                )
                            }
                        }
                        else -> {
                            transitionManager.showFragmentErrorText(
                                this@AlbumsFragment,
                                TaborError.wrap(it)
                            )
                        }
                    }
                }
        }

        launchAndRepeatWithViewLifecycle(Lifecycle.State.CREATED) {
            viewModel.albumOpens
                .collectLatest { (albumId, password) ->
                    transitionManager.openPhotoAlbumFragment(
                        this@AlbumsFragment,
                        requireArguments().getLong("PROFILE_ID_ARG"),
                        albumId,
                        password
                    )
                }
        }

        // Listeners are registered again on each view creation; the Fragment Result API keeps one
        // listener per key, so a new one replaces the old.
        setFragmentResultListener("ADD_ALBUM_REQUEST_KEY", AddAlbumResultListener(this))
        setFragmentResultListener("ALBUM_PASSWORD_REQUEST_KEY", ArgumentsResultLambda(this))
    }

    /**
     * The add-album form opens once the presenter lets the user add albums (a VIP, or one with
     * enough confirmed photos); otherwise the presenter shows its add-photo dialog.
     */
    private fun addAlbum() {
        // Launched in the view's scope, so the check and dialog are dropped if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            // Nothing is shown here when the check returns false.
            if (presenter.canUserAddOtherPhotos(requireActivity(), AddPhotoDialogFragment.Type.ALBUM)) {
                transitionManager.tryShowPhotoAddAlbumDialog(parentFragmentManager)
            }
        }
    }

    /**
     * canAddAlbum is read each time this runs, so the action reflects the latest hasPhotos value
     * seen.
     */
    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig? {
        return ToolBarConfig(
            (layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView).apply {
                text = getString(R.string.photo_albums_list_title)
            },
            if (canAddAlbum) {
                // With canAddAlbum false the action list is null, and the toolbar shows only the
                // title.
                mutableListOf(ToolBarAction(R.drawable.icn_24_photo, {
                    // Photos added here go to the profile's main photos (album 0), which needs no
                    // check before adding.
                    transitionManager.openAddPhotos(requireActivity())
                }, word = R.string.photos_add_photos))
            } else null
        )
    }

    companion object {

        /**
         * Stores the id under PROFILE_ID_ARG, the key read by the view model factory,
         * NotFriendDialog and openPhotoAlbumFragment.
         */
        fun newInstance(profileId: Long): AlbumsFragment {
            return AlbumsFragment().apply {
                arguments = bundleOf("PROFILE_ID_ARG" to profileId)
            }
        }
    }

}
