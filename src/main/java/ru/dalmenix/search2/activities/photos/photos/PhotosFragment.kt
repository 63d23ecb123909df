/*
 * Shows a paged grid of photos for one profile and album and keeps the screen and toolbar in step
 * with a PhotosViewModel. The arguments set by create feed both the view model and the navigation
 * calls, through the profileId, albumId and password getters. In onViewCreated, each view-model
 * flow is collected into a view or a field. The visibility flags are stored in fields that the
 * toolbar builders read, and then setToolBarConfig is called. Paging data goes to PhotosAdapter,
 * whose load state drives the refresh and loading indicators, and taps on items come back through
 * openPhoto and removePhoto. Album edits return through a fragment result keyed by
 * EDIT_ALBUM_REQUEST_KEY.
 */
package ru.dalmenix.search2.activities.photos.photos

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentPhotosBinding
import ru.dalmenix.search2.activities.application.ApplicationFragment
import ru.dalmenix.search2.activities.application.MenuDecl
import app.application.ToolBarAction
import ru.dalmenix.search2.activities.application.ToolBarConfig
import ru.dalmenix.search2.activities.photos.AlbumInfoDialog
import ru.dalmenix.search2.common.viewModelsFactory
import ru.dalmenix.structures.PhotoData
import ru.dalmenix.search2.data.enums.PhotoAlbumStatus
import ru.dalmenix.search2.dialogs.AddPhotoDialogFragment
import ru.dalmenix.search2.features.events_presenter.EventsPresenter
import ru.dalmenix.search2.isTrue
import ru.dalmenix.search2.onGlobalLayout
import app.links.ServiceDelegate
import ru.dalmenix.search.services.TransitionManager

@StabilityInferred(parameters = 0)
class PhotosFragment : ApplicationFragment() {

    /**
     * The factory lambda reads profileId, albumId and password from the arguments, so it must not
     * run before create has set them.
     */
    private val viewModel: PhotosViewModel by viewModelsFactory { PhotosViewModel(profileId, albumId, password) }

    private val transitionManager by ServiceDelegate(TransitionManager::class.java)
    private val presenter by ServiceDelegate(EventsPresenter::class.java)

    private var title: String = ""
    /**
     * Stays null until the status flow emits; editAlbum unwraps it with !!, so the edit menu item
     * must not be used before that.
     */
    private var status: PhotoAlbumStatus? = null
    /**
     * Read by createMenuDecl each time the toolbar config is built; it is not applied to the
     * toolbar until setToolBarConfig runs.
     */
    private var editAlbumVisible: Boolean = false
    private var openAlbumVisible: Boolean = false

    private lateinit var binding: FragmentPhotosBinding
    /**
     * Built at construction with bound references, so item taps go straight to openPhoto(photo,
     * position) and removePhoto(photo).
     */
    private val photosAdapter = PhotosAdapter(this::openPhoto, this::removePhoto)
    /**
     * Registered as a field initializer because Android requires launchers to be registered before
     * the fragment is created. If the returned intent carries true under the boolean extra, the
     * host activity finishes; a null intent passes null to isTrue.
     */
    val detailsResult: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (isTrue(it.data?.getBooleanExtra("IGNORED_USER_EXTRA", false))) {
            activity?.finish()
        }
    }

    companion object {
        private const val PROFILE_ID_ARG: String = "PROFILE_ID_ARG"
        private const val ALBUM_ID_ARG: String = "ALBUM_ID_ARG"
        private const val PASSWORD_ARG: String = "PASSWORD_ARG"

        private const val EDIT_ALBUM_REQUEST_KEY: String = "EDIT_ALBUM_REQUEST_KEY"

        /**
         * Lives in the companion object, so one flag is shared by every instance in the process.
         * Any caller can set it through setScrollToUpFlag, and the next onResume of any
         * PhotosFragment consumes it.
         */
        private var scrollToUpFlag = false

        fun create(profileId: Long, albumId: Long, password: String?): PhotosFragment {
            return PhotosFragment().apply {
                arguments = bundleOf(PROFILE_ID_ARG to profileId, ALBUM_ID_ARG to albumId, PASSWORD_ARG to password)
            }
        }

        fun setScrollToUpFlag() {
            scrollToUpFlag = true
        }
    }

    /**
     * Reads title, openAlbumVisible and editAlbumVisible as they are at call time, so it reflects
     * whatever the collectors last stored.
     */
    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        return ToolBarConfig(
            title = createToolbarTitle(),
            actions = createToolbarActions(),
            menu = createMenuDecl()
        )
    }

    override fun onResume() {
        super.onResume()
        if (scrollToUpFlag) {
            viewLifecycleOwner.lifecycleScope.launch {
                // The flag is cleared only after the delay, inside the view-scoped coroutine. If
                // the view is destroyed during the delay, the coroutine is cancelled and the flag
                // stays set for the next onResume.
                delay(200)
                scrollToUpFlag = false
                binding.photosRecyclerView.smoothScrollToPosition(0)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        binding = FragmentPhotosBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The grid is configured after layout so the measured sizes are non-zero; the guard skips
        // the setup once the fragment's view is gone.
        view.onGlobalLayout {
            if (this@PhotosFragment.view == null) return@onGlobalLayout

            // Span count is the ratio of the longer side of the list to its shorter side.
            val spanCount = ceil(max(binding.photosRecyclerView.measuredWidth, binding.photosRecyclerView.measuredHeight) / min(binding.photosRecyclerView.measuredWidth, binding.photosRecyclerView.measuredHeight).toDouble()).toInt()
            // For a 1080 by 1920 list, 1920 / 1080 is about 1.78, which rounds up to 2 columns; a
            // square list gives 1.
            binding.photosRecyclerView.layoutManager = GridLayoutManager(requireView().context, spanCount)
            binding.photosRecyclerView.adapter = photosAdapter
            binding.photosRecyclerView.itemAnimator = null
        }

        binding.photosRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        binding.addPhotosView.setOnClickListener {
            lifecycleScope.launch {
                // The button stays disabled while the suspend check runs, so repeated taps cannot
                // start several uploads at once.
                binding.addPhotosView.isEnabled = false
                // When albumId is 0, the presenter check is skipped and uploading opens directly.
                if ((albumId == 0L) || presenter.canUserAddOtherPhotos(requireActivity(), AddPhotoDialogFragment.Type.PHOTO)) {
                    activity?.let { transitionManager.openUploadingPhotos(it, albumId) }
                }
                binding.addPhotosView.isEnabled = true
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.title.collectLatest {
                // The title is kept for createToolbarTitle and editAlbum, and the existing toolbar
                // title view is updated in place rather than rebuilding the config.
                title = it
                (toolbarTitle as TextView).text = title
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.status.collectLatest {
                status = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.openAlbumVisible.collectLatest {
                openAlbumVisible = it
                // Both visibility collectors call setToolBarConfig so the actions and menu are
                // rebuilt with the new flag.
                setToolBarConfig()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.editAlbumVisible.collectLatest {
                editAlbumVisible = it
                setToolBarConfig()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.photosCount.collectLatest {
                // Shown only when the count is exactly zero.
                binding.emptyView.isVisible = it == 0
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.uploadVisible.collectLatest {
                binding.addPhotosView.isVisible = it
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.isProgress.collectLatest {
                if (it) {
                    binding.photosProgressLayout.showLoading()
                } else {
                    binding.photosProgressLayout.showEmpty()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.errorReceived.collectLatest {
                // When rows are already shown, the error appears on the list and retries paging;
                // with no rows, a full-screen error offers a complete refresh instead.
                if (photosAdapter.itemCount > 0) {
                    binding.photosRecyclerView.showError(R.string.common_error, it.peek()) {
                        photosAdapter.retry()
                    }
                } else {
                    binding.photosProgressLayout.showError(R.string.common_error, it.peek()) {
                        viewModel.refresh()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.photosPaging.collectLatest {
                photosAdapter.submitData(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.closeScreen.collectLatest {
                activity?.finish()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.emptyDescriptionIsAlbum.collectLatest {
                binding.emptyView.setIllImageRes(R.drawable.pic_dialog_photographer)
                binding.emptyView.setCaption1(getString(if (it) R.string.empty_photos_in_album_text else R.string.empty_photo_title_text))
                binding.emptyView.setCaption2(getString(R.string.empty_photo_body_text))
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            photosAdapter.loadStateFlow.collectLatest {
                // NotLoading clears every indicator, including the pull-to-refresh spinner.
                // Loading shows an indicator, and error states fall into the empty branch, so this
                // collector does nothing for them.
                when (it.refresh) {
                    is LoadState.NotLoading -> {
                        binding.photosRefreshLayout.isRefreshing = false
                        binding.photosProgressLayout.showEmpty()
                        binding.photosRecyclerView.showEmpty()
                    }
                    is LoadState.Loading -> {
                        // A pull-to-refresh already shows its own spinner. Otherwise the list
                        // shows the loader if it has rows, and the full-screen layout shows it if
                        // the list is empty.
                        if (!binding.photosRefreshLayout.isRefreshing) {
                            if (photosAdapter.itemCount > 0) {
                                binding.photosRecyclerView.showLoading()
                            } else {
                                binding.photosProgressLayout.showLoading()
                            }
                        }
                    }
                    else -> {}
                }
            }
        }

        // Receives the result of the dialog opened by editAlbum. TITLE_ARG must be present and
        // STATUS_ARG must be a PhotoAlbumStatus, while the password may be null.
        setFragmentResultListener(EDIT_ALBUM_REQUEST_KEY) { _, bundle ->
            val title = bundle.getString("TITLE_ARG")!!
            val status = bundle.getSerializable("STATUS_ARG") as PhotoAlbumStatus
            val password = bundle.getString("PASSWORD_ARG")
            viewModel.editAlbumInfo(title, status, password)
        }
    }

    /**
     * Returns null rather than an empty menu when editing is not allowed, so the toolbar gets no
     * menu at all.
     */
    private fun createMenuDecl(): MenuDecl? {
        val menuDecl = MenuDecl()

        if (editAlbumVisible) {
            val items = menuDecl.items
            items.add(
                MenuDecl.Item(
                    MenuDecl.SingleItem(
                        title = R.string.photos_main_activity_edit_album,
                        click = Runnable { editAlbum() }
                    )
                )
            )
            items.add(
                MenuDecl.Item(
                    MenuDecl.SingleItem(
                        title = R.string.photos_main_activity_remove_album,
                        descriptionRes = R.string.photos_main_activity_remove_album_question,
                        iconRes = R.drawable.pic_attention,
                        click = Runnable { removeAlbum() }
                    )
                )
            )
        }

        return if (menuDecl.items.isNotEmpty()) menuDecl else null
    }

    private fun createToolbarActions(): List<ToolBarAction>? {
        val actions = ArrayList<ToolBarAction>()
        if (openAlbumVisible) {
            actions.add(ToolBarAction(iconRes = R.drawable.icn_sm_toolbar_album, action = { transitionManager.openAlbums(this, profileId) }))
        }
        // Likewise returns null instead of an empty list.
        return actions.takeIf { it.isNotEmpty() }
    }

    private fun createToolbarTitle(): TextView {
        // Inflated without a parent because the view is handed to ToolBarConfig; it starts with
        // the last stored title.
        val title = layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView
        title.text = this.title
        return title
    }

    private fun editAlbum() {
        // The dialog is pre-filled with the current title and status, and its result comes back
        // under EDIT_ALBUM_REQUEST_KEY to the listener in onViewCreated.
        AlbumInfoDialog.create(EDIT_ALBUM_REQUEST_KEY, title, status!!, getString(R.string.photo_main_activity_edit_save_button), true).show(parentFragmentManager, null)
    }

    private fun removeAlbum() {
        viewModel.removeAlbum()
    }

    private fun openPhoto(photoData: PhotoData, position: Int) {
        // Passing detailsResult as the launcher routes the details screen's result to the finish
        // check above.
        transitionManager.openDetails(
            fragment = this,
            photoProfileId = profileId,
            photoId = photoData.id,
            photoAlbumId = albumId,
            position = position,
            photoAlbumPassword = password,
            launcher = detailsResult
        )
    }

    private fun removePhoto(photoData: PhotoData) {
        viewModel.removePhoto(photoData)
    }

    /**
     * Each getter re-reads the arguments on every access; requireArguments throws if none were
     * set, and a missing long key reads as 0.
     */
    private val password: String?
        get() = requireArguments().getString(PASSWORD_ARG)
    private val profileId: Long
        get() = requireArguments().getLong(PROFILE_ID_ARG)
    private val albumId: Long
        get() = requireArguments().getLong(ALBUM_ID_ARG)
}
