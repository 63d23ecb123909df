/*
 * Shows a profile's photo albums in a paged grid and lets the user create albums and open them,
 * including password-protected ones. onViewCreated wires everything: each view model flow drives
 * one part of the UI. The adapter's load states choose between the list, the error layout and the
 * empty layout. Dialog results return through fragment result listeners keyed by the companion
 * constants and are passed back to the view model. The profile id comes from the arguments set by
 * create, which both the view model factory and the navigation calls read.
 */
package ru.dalmenix.search2.activities.photos.albums

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentAlbumsBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarAction
import ru.dalmenix.search2.activities.application.ToolBarConfig
import ru.dalmenix.search2.activities.input_dialog.InputDialog
import ru.dalmenix.search2.activities.photos.AlbumInfoDialog
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.common.viewModelsFactory
import ru.dalmenix.search2.data.PhotoAlbumData
import ru.dalmenix.search2.data.enums.PhotoAlbumStatus
import ru.dalmenix.search2.data.exceptions.InvalidPasswordException
import ru.dalmenix.search2.data.exceptions.NotFriendException
import ru.dalmenix.search2.dialogs.AddPhotoDialogFragment
import ru.dalmenix.search2.dialogs.NotFriendDialog
import ru.dalmenix.search2.features.events_presenter.EventsPresenter
import ru.dalmenix.search2.onGlobalLayout
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.showWithResult

class AlbumsFragment : ApplicationFragment() {
    private val transitionManager by ServiceDelegate(TransitionManager::class.java)
    private val presenter by ServiceDelegate(EventsPresenter::class.java)
    /**
     * The factory reads profileId, so the fragment's arguments must already hold PROFILE_ID_ARG
     * when the view model is first accessed.
     */
    private val viewModel by viewModelsFactory { AlbumsViewModel(profileId) }
    /**
     * The adapter is a fragment field rather than a view field, so it and its paged data outlive a
     * view being destroyed and recreated; taps call back into openAlbum.
     */
    private val albumsAdapter = AlbumsAdapter(::openAlbum)

    private lateinit var binding: FragmentAlbumsBinding

    /**
     * Cached from the view model's flow so that createToolbarActions, which takes no parameters,
     * can decide whether to add the photos action.
     */
    private var openPhotosVisible = false

    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        return ToolBarConfig(
            createToolbarTitle(),
            createToolbarActions()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        binding = FragmentAlbumsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.onGlobalLayout {
            // Span count follows the aspect ratio of the list area
            val screenSpan =
                ceil(max(binding.photosRecyclerView.measuredWidth, binding.photosRecyclerView.measuredHeight).toDouble() / min(binding.photosRecyclerView.measuredWidth, binding.photosRecyclerView.measuredHeight)).toInt()

            binding.photosRecyclerView.layoutManager = GridLayoutManager(requireContext(), screenSpan)
            binding.photosRecyclerView.adapter = albumsAdapter
        }

        binding.addAlbumView.setOnClickListener {
            lifecycleScope.launch {
                // The button stays disabled while the suspending permission check runs, so taps
                // made during the check have no effect. It is enabled again whatever the outcome.
                binding.addAlbumView.isEnabled = false

                if (presenter.canUserAddOtherPhotos(requireActivity(), AddPhotoDialogFragment.Type.ALBUM)) {
                    val message = getString(R.string.photo_main_activity_edit_save_button)
                    // The dialog starts with an empty title and Public status; its answer arrives
                    // at the ADD_ALBUM_REQUEST_KEY listener registered below.
                    AlbumInfoDialog.create(ADD_ALBUM_REQUEST_KEY, "", PhotoAlbumStatus.Public, message, false)
                        .show(parentFragmentManager, null)
                }

                binding.addAlbumView.isEnabled = true
            }
        }

        binding.albumsRefreshLayout.setOnRefreshListener { viewModel.refresh() }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.openPhotosVisible.collectLatest { visible ->
                openPhotosVisible = visible
                super.onCreateToolBarContent(layoutInflater)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.albumsPaging.collectLatest { pagingData ->
                albumsAdapter.submitData(viewLifecycleOwner.lifecycle, pagingData)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            albumsAdapter.loadStateFlow.collectLatest { loadStates ->
                binding.albumsRefreshLayout.isRefreshing = loadStates.refresh is LoadState.Loading

                // Every state is reset to the list layout first, so each emission starts from the
                // same baseline and a previous error or empty state never lingers.
                binding.albumsRefreshLayout.isVisible = true
                binding.errorLayout.message.isVisible = false
                binding.errorLayout.retryButton.isVisible = false
                binding.emptyLayout.emptyLayout.isVisible = false

                if (loadStates.refresh is LoadState.Error) {
                    binding.albumsRefreshLayout.isVisible = false
                    binding.errorLayout.message.isVisible = true
                    binding.errorLayout.retryButton.isVisible = true
                } else if (loadStates.refresh is LoadState.NotLoading && albumsAdapter.itemCount == 0) {
                    binding.albumsRefreshLayout.isVisible = false
                    binding.emptyLayout.emptyLayout.isVisible = true
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.isProgress.collectLatest { progress ->
                activity?.setProgress(progress)
                binding.addAlbumView.isGone = progress
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.newAlbumVisible.collectLatest { visible ->
                binding.addAlbumView.isVisible = visible
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.albumsCount.collectLatest { count ->
                val title = HashMap<String, Any>()
                // A null count is treated as 0 in all three places: the map, the word lookup and
                // the format argument.
                title["count"] = count ?: 0
                val titleStr = iCountedWord("albums", count ?: 0, title).lowercase()
                binding.albumsCount.text = String.format(titleStr, count ?: 0)
            }
        }
        // Collection is suspended whenever the fragment is not resumed, so the password dialog is
        // only shown while the fragment is in the foreground.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.requestPassword.collectLatest { albumId ->
                requestPasswordDialog(albumId)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.errorReceived.collectLatest { error ->
                if (error is InvalidPasswordException) {
                    transitionManager.openMessageError(requireActivity(), getString(R.string.photo_album_list_password_error))
                } else if (error is NotFriendException) {
                    // The user is asked to send a friendship request only if none is pending; if
                    // one is already pending, only a message is shown.
                    if (!error.hasFriendshipRequest) {
                        requestFriendshipDialog()
                    } else {
                        transitionManager.openMessageError(requireActivity(), getString(R.string.photo_album_list_no_friend_error))
                    }
                } else {
                    transitionManager.openTaborError(this@AlbumsFragment, TaborError.wrap(error))
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.albumOpened.collectLatest { albumId ->
                transitionManager.openPhotos(this@AlbumsFragment, profileId, albumId)
            }
        }

        // Fields are read using the keys the album dialog writes; TITLE_ARG and STATUS_ARG are
        // treated as always present, while the password may be null.
        setFragmentResultListener(ADD_ALBUM_REQUEST_KEY) { _, bundle ->
            val title = bundle.getString("TITLE_ARG")!!
            val status = bundle.getSerializable("STATUS_ARG") as PhotoAlbumStatus
            val password = bundle.getString("PASSWORD_ARG")
            viewModel.addAlbum(title, status, password)
        }

        setFragmentResultListener(ALBUM_PASSWORD_REQUEST_KEY) { _, bundle ->
            val albumId = InputDialog.getResultArguments(bundle)?.getLong(ALBUM_ID_ARG)
            val albumPassword = InputDialog.getResultText(bundle)
            // If either the id or the text is missing, the result is ignored and no album is
            // opened.
            if (albumId != null && albumPassword != null) {
                viewModel.openAlbum(albumId, albumPassword)
            }
        }
    }

    private fun createToolbarActions(): List<ToolBarAction>? {
        val result = mutableListOf<ToolBarAction>()

        if (openPhotosVisible) {
            result.add(ToolBarAction(R.drawable.icn_sm_toolbar_photo) {
                transitionManager.openPhotos(this, profileId, 0L, null)
            })
        }

        // When there are no actions, null is returned instead of an empty list.
        return if (result.isEmpty()) null else result
    }

    private fun createToolbarTitle(): TextView {
        val result = layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView
        result.text = getString(R.string.photo_albums_list_title)
        return result
    }

    /**
     * Read fresh on each access. Before create has set the arguments, requireArguments throws; a
     * Bundle without the key would give 0.
     */
    private val profileId get() = requireArguments().getLong(PROFILE_ID_ARG)

    private fun requestFriendshipDialog() {
        val title = getString(R.string.photo_albums_list_title)
        val message = getString(R.string.friend_error_title)
        NotFriendDialog.create(profileId, title, message).show(parentFragmentManager, null)
    }

    private fun requestPasswordDialog(albumId: Long) {
        val dialog =
            InputDialog.newInstance(InputDialog.Type.ALBUM_PASSWORD, "", bundleOf(ALBUM_ID_ARG to albumId))
        // The result is delivered under ALBUM_PASSWORD_REQUEST_KEY and handled by the listener
        // registered in onViewCreated.
        dialog.showWithResult(parentFragmentManager, null, ALBUM_PASSWORD_REQUEST_KEY)
    }

    private fun openAlbum(albumData: PhotoAlbumData) {
        // Only the id is passed here, without a password. The password overload is called from the
        // password dialog's result listener.
        viewModel.openAlbum(albumData.id)
    }

    companion object {
        private const val ADD_ALBUM_REQUEST_KEY = "ADD_ALBUM_REQUEST_KEY"
        private const val ALBUM_PASSWORD_REQUEST_KEY = "ALBUM_PASSWORD_REQUEST_KEY"
        private const val PROFILE_ID_ARG = "PROFILE_ID_ARG"
        private const val ALBUM_ID_ARG = "ALBUM_ID_ARG"

        /**
         * Stores the profile id in the arguments. Reading them back through a Bundle is what lets
         * profileId work after the fragment is recreated.
         */
        fun create(profileId: Long): AlbumsFragment {
            val result = AlbumsFragment()
            result.arguments = bundleOf(PROFILE_ID_ARG to profileId)
            return result
        }
    }
}
