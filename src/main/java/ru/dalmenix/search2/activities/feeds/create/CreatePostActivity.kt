package ru.dalmenix.search2.activities.feeds.create

import app.base.SystemBarsActivity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.MediaFilePicker
import app.binding.ActionListBinding
import app.feeds.create.BackClickListener
import app.feeds.create.AddVideoClickListener
import app.feeds.create.ConditionalDialogClickListener
import app.feeds.create.CreatePostViewModel
import app.feeds.create.ItemRangeChangedRunnable
import app.feeds.create.NextStepClickListener
import app.feeds.create.NotifyItemChangedRunnable
import app.feeds.create.PickerDialogClickListener
import app.feeds.create.CreatePostSpanSizeLookup
import androidx.viewbinding.ViewBindings
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonS
import ru.dalmenix.search2.widgets.PopProgressWidget
import ru.dalmenix.search2.widgets.TaborActionButton
import app.feeds.create.RemoveMediaRunnable
import app.feeds.create.RemovedPositionObserver
import app.feeds.create.RemoveRestrictionsItemRunnable
import app.feeds.create.TextItemHolder
import app.feeds.create.ViewModelHolder
import app.links.ServiceDelegate
import mint.dating.R
import app.createpost.adapter.CreatePostAdapter
import app.dialogs2.AddPostImageDialog
import app.dialogs2.AddPostVideoDialog
import app.media.queue.ItemRemoval
import app.media.queue.UploadItem
import ru.dalmenix.search2.commands.CreateFeedsDraftPostCommand
import ru.dalmenix.search2.client.commands.UploadPostVideoCommand
import ru.dalmenix.search2.repositories.CreatePostCallback as CreateDraftPostHandler
import ru.dalmenix.search2.repositories.VideoUploadCallback
import ru.dalmenix.search2.utils.Tk
import account.TransitionManager

class CreatePostActivity : SystemBarsActivity(), CreatePostAdapter.CreatePostCallback, AddPostVideoDialog.VideoListener {

    internal lateinit var binding: ActionListBinding
    internal lateinit var adapter: CreatePostAdapter
    private val transition by ServiceDelegate(TransitionManager::class.java)
    val viewModel by viewModels<CreatePostViewModel>()
    // Photos picked from the gallery are queued for upload behind the current rows.
    private val galleryPicker = MediaFilePicker(
            activity = this,
            onFilesSelected = { files -> viewModel.enqueueFiles(files, adapter.items) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // View binding
        binding = inflateBinding()
        setContentView(binding.root)

        binding.actionButton.setOnClickListener(BackClickListener(this))
        binding.primaryButton.setOnClickListener(NextStepClickListener(this))
        binding.secondaryButton.setOnClickListener(PickerDialogClickListener(this))
        binding.leftImageView.setOnClickListener(ConditionalDialogClickListener(this))
        binding.rightImageView.setOnClickListener(AddVideoClickListener(0, this))

        // Landscape uses 3 columns and portrait uses 2. The same spanCount goes to the span lookup
        // and the adapter, so both must stay in step.
        val spanCount =
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    3
                } else {
                    2
                }

        val layoutManager = GridLayoutManager(this, spanCount).apply {
            spanSizeLookup = CreatePostSpanSizeLookup(this@CreatePostActivity, spanCount)
        }
        binding.recyclerView.layoutManager = layoutManager

        adapter = CreatePostAdapter(this, spanCount)
        binding.recyclerView.adapter = adapter

        // A running ViewModel keeps its items, so they are re-published instead of starting over.
        // A draft is requested only while userId is -1 or lower. userId is later sent as the post
        // id.
        if (viewModel.isRunning) {
            viewModel.itemsEvent.value = viewModel.items
        } else if (viewModel.userId <= -1L) {
            // Creates a draft post on the server
            val repository = viewModel.feedsRepo
            val callback = ViewModelHolder(viewModel)
            // Loading is flagged before the request so the UI reflects it while the draft is
            // created.
            repository.isLoading.postValue(true)
            val command = CreateFeedsDraftPostCommand()
            repository.client.request(repository, command, CreateDraftPostHandler(callback, command, repository))
        }

        viewModel.errorEvent.observe(this) {
            binding.progressView.setVisible(false)
            binding.recyclerView.scrollToPosition(0)
        }
        viewModel.uploadingState.observe(this) { isEnabled ->
            binding.recyclerView.scrollToPosition(0)
            binding.progressView.setVisible(isEnabled == true)
        }
        // The posts the user may still publish today, as the draft's answer gives them.
        viewModel.positionEvent.observe(this) { left ->
            viewModel.pendingIndex = left ?: -1
            updateSubmitButton()
        }
        viewModel.itemEvent.observe(this) {
            binding.recyclerView.scrollToPosition(0)
        }
        // The list shows the view model's own rows, so later inserts and removals only need
        // telling.
        viewModel.itemsEvent.observe(this) { items ->
            @Suppress("UNCHECKED_CAST")
            adapter.items = (items as? ArrayList<Any>) ?: ArrayList(items.orEmpty().filterNotNull())
            adapter.notifyDataSetChanged()
        }
        viewModel.insertEvent.observe(this) { event -> event?.first?.let { adapter.notifyItemInserted(it) } }
        viewModel.appendEvent.observe(this) { adapter.notifyDataSetChanged() }
        viewModel.replaceEvent.observe(this) { event -> event?.first?.let { adapter.notifyItemChanged(it) } }
        viewModel.removeEvent.observe(this, RemovedPositionObserver(this))

        // Starts disabled. updateSubmitButton() decides later whether it may be enabled.
        binding.primaryButton.isEnabled = false

    }

    override fun onResume() {
        super.onResume()
        // Refills the adapter from the ViewModel's list on every resume.
        viewModel.itemsEvent.value = viewModel.items
    }

    /**
     * The screen's views by the names the binding gives them; the exception names the first view
     * the layout lacks.
     */
    private fun inflateBinding(): ActionListBinding {
        val view = layoutInflater.inflate(R.layout.activity_create_post, null, false)
        var missingId = R.id.createPostBack
        val back = ViewBindings.findChildViewById<TaborActionButton>(view, R.id.createPostBack)
        if (back != null) {
            missingId = R.id.createPostDisabled
            val disabled = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.createPostDisabled)
            if (disabled != null) {
                missingId = R.id.createPostSubmit
                val submit = ViewBindings.findChildViewById<PrimaryButtonS>(view, R.id.createPostSubmit)
                if (submit != null) {
                    missingId = R.id.createPostAddImage
                    val addImage = ViewBindings.findChildViewById<ImageView>(view, R.id.createPostAddImage)
                    if (addImage != null) {
                        missingId = R.id.createPostAddVideo
                        val addVideo = ViewBindings.findChildViewById<ImageView>(view, R.id.createPostAddVideo)
                        if (addVideo != null) {
                            missingId = R.id.createPostProgress
                            val progress = ViewBindings.findChildViewById<PopProgressWidget>(view, R.id.createPostProgress)
                            if (progress != null) {
                                missingId = R.id.createPostList
                                val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.createPostList)
                                if (list != null) {
                                    return ActionListBinding(view as CoordinatorLayout, back, disabled, submit, addImage, addVideo, progress, list)
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    internal fun scrollToItemDelayed(position: Int) {
        // Runs ItemRangeChangedRunnable 15 ms later on the list's queue rather than immediately.
        binding.recyclerView.postDelayed(ItemRangeChangedRunnable(this, position), 15)
    }

    /**
     * Updates the enabled state of the create button and the visibility of the disabled one.
     */
    internal fun updateSubmitButton() {
        val hasChanged = adapter.items.any {
            it is CreatePostAdapter.TextItem && !it.text.isBlank()
        }
        val hasMissingTitle = adapter.items.any { it is UploadItem && !it.hasTitle }
        val hasMediaConvert = adapter.items.any { it is UploadItem && it.enabled }

        // Requires pendingIndex > 0, and either some non-blank text or an upload item without a
        // title, and no upload item still enabled. For example, pendingIndex 1 with one non-blank
        // text item and no enabled upload enables the button.
        binding.primaryButton.isEnabled = viewModel.pendingIndex > 0 && (hasChanged || hasMissingTitle) && !hasMediaConvert

        // The disabled-button overlay shows only while pendingIndex < 1 and creation is disabled.
        // Otherwise it is always hidden.
        if (viewModel.pendingIndex < 1) {
            binding.secondaryButton.visibility = if (binding.primaryButton.isEnabled) View.GONE else View.VISIBLE
        } else binding.secondaryButton.visibility = View.GONE
    }

    /**
     * After removing a video or photo, deletes the text block at the given position
     * if it contains only whitespace and is not the only text block.
     */
    internal fun updateVideoState(position: Int) {
        val countPosts = adapter.items.count { it is CreatePostAdapter.TextItem }
        // A lone text block is never removed for a valid position.
        if (countPosts == 1 && position >= 0) return
        // Check if position is in range
        if (position < 0 || position >= adapter.items.size - 1) return

        val item: Any = adapter.items[position]
        if (item is CreatePostAdapter.TextItem && item.text.isBlank()) {
            viewModel.removeItem(position)
        }
    }

    override fun onVideoUrlSelected(videoUri: String?) {
        // A dialog closed without a link adds nothing.
        videoUri ?: return
        // The token is captured before the request and handed to the callback.
        val tk4 = Tk.getTk4()
        // The upload item is shown in the list before the upload request is sent; a video is
        // marked by its id as subtitle.
        viewModel.updateUploadItem(UploadItem(enabled = true, subtitle = videoUri, youtubeId = videoUri))
        val repository = viewModel.feedsRepo
        val postId = viewModel.userId
        val callback = TextItemHolder(viewModel, videoUri, tk4)
        val command = UploadPostVideoCommand(postId, videoUri)
        repository.client.request(repository, command, VideoUploadCallback(callback, command))
    }

    fun onGalleryClick() {
        galleryPicker.launchPicker(null)
    }

    fun onImageUrlSelected(imageUrl: String) {
        viewModel.imageLoader.loadImageToTarget(
                CreatePostViewModel.ImageTarget(viewModel, cacheDir, imageUrl, getString(R.string.create_post_add_image_error), adapter.items),
                imageUrl
        )
    }

    override fun onAddClick() {
        AddPostImageDialog().show(supportFragmentManager, null)
    }

    override fun onRemoveClick(index: Int) {
        // The last item cannot be removed. Any index at or beyond size - 1 is ignored.
        if (index >= adapter.items.size - 1) return

        viewModel.removeItem(index)
        scrollToItemDelayed(index)

        // Hides the keyboard that may stay open from editing a removed text block.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.recyclerView.windowToken, 0)
    }

    override fun onPositionClick(index: Int) {
        val size = adapter.items.size
        // Tapping past the end appends a text block at the end and refreshes it 100 ms later.
        if (size <= index) {
            viewModel.insertItem(size, CreatePostAdapter.TextItem())
            binding.recyclerView.postDelayed(NotifyItemChangedRunnable(this, size), 100)

        } else {
            // Inserts only when neither the item above nor the one at index is text, so this path
            // never places two text blocks side by side. Index 0 always inserts. A negative index
            // inserts nothing but still scrolls and refreshes.
            if (index - 1 >= 0) {
                // Check if the TextItem at `index - 1` exists
                val isTextItemAbove = adapter.items[index - 1] is CreatePostAdapter.TextItem
                // Check if the TextItem at the current `index` exists
                val isTextItemAtCurrentIndex = adapter.items[index] is CreatePostAdapter.TextItem

                // Do not add a TextItem if one already exists above or at the current position
                if (isTextItemAbove || isTextItemAtCurrentIndex) return
                viewModel.insertItem(index, CreatePostAdapter.TextItem())
            } else if (index == 0) {
                viewModel.insertItem(index, CreatePostAdapter.TextItem())
            }

            scrollToItemDelayed(index)
            binding.recyclerView.postDelayed(NotifyItemChangedRunnable(this, index), 100)
        }
    }

    /**
     * Removes the item right away if it has a title,
     * otherwise shows a confirmation dialog that removes the item on approval.
     */
    override fun onItemClick(itemRemoval: ItemRemoval) {
        val position = itemRemoval.index
        val itemToRemove = itemRemoval.itemToRemove

        // A titled item is removed without asking. Blank text blocks at the freed position and the
        // one above are then cleaned up, since they may now be adjacent.
        if (itemToRemove.hasTitle) {
            viewModel.removeItem(position)
            scrollToItemDelayed(position)
            updateVideoState(position)
            updateVideoState(position - 1)
            return
        }

        // The dialog message depends on whether the item is a video or a photo
        val titleResId = if (itemToRemove.hasSubtitle) {
            R.string.create_post_delete_video_query
        } else {
            R.string.create_post_delete_photo_query
        }

        // Prompts a confirmation dialog for item deletion
        transition.showConfirmDialog(
                this,
                R.string.create_post_delete_title,
                null,
                getString(titleResId),
                RemoveMediaRunnable(this, itemRemoval),
        )

    }

    /**
     * Copies the provided items into the ViewModel's items property,
     * saves them and updates the UI.
     */
    override fun onItemsChanged(items: List<Any>) {
        // The ViewModel and the saved state both get this copy, not the caller's list; the list
        // shows the same rows, so the view model's later removals reach it too.
        val newItems = ArrayList<Any>(items)
        viewModel.items = newItems
        adapter.items = newItems
        viewModel.feedsRepo.saveCreatePostState(viewModel.authRepo.currentUserId, newItems)
        updateSubmitButton()
        // Posted so the scroll runs after the current message on this thread's looper.
        Handler().post(RemoveRestrictionsItemRunnable(viewModel))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request 33 with RESULT_OK, the post id is returned under "extra.POST_ID_EXTRA" and
        // the screen closes. Other results are ignored.
        if (requestCode == 33) {
            if (resultCode == RESULT_OK) {
                val intent = Intent().putExtra("extra.POST_ID_EXTRA", viewModel.userId)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }
}
