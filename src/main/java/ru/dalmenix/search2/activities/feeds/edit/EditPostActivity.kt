package ru.dalmenix.search2.activities.feeds.edit

import account.TransitionManager
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.SystemBarsActivity
import app.binding.MenuScreenBinding
import app.feeds.editpost.EditPostAdapter
import app.links.ServiceDelegate
import app.media.queue.ItemRemoval
import app.media.queue.UploadItem
import editpost.EditPostViewModel
import editpost.InterestActionCallback
import editpost.InterestsLoadCallback
import editpost.InterestsObserver
import editpost.ItemChangedObserver
import editpost.ItemRemovedObserver
import editpost.PostSpanSizeLookup
import editpost.PostTypeObserver
import editpost.ProgressVisibilityObserver
import editpost.ReloadClickListener
import mint.dating.R
import ru.dalmenix.search2.commands.UpdatePostCommand
import ru.dalmenix.structures.feed.post.PostType

/**
 * Edits a published post: its text blocks and media, public or private type, theme, or deletes
 * it. The post id comes in EXTRA_POST_ID; the result tells whether the post was edited or deleted.
 */
class EditPostActivity : SystemBarsActivity(), EditPostAdapter.EditPostListener,
    ThemeSelectDialog.ThemeSelectProcessor {

    lateinit var binding: MenuScreenBinding
    lateinit var adapter: EditPostAdapter
    val transitionManager by ServiceDelegate(TransitionManager::class.java)
    val viewModel by viewModels<EditPostViewModel> { EditPostViewModelFactory(postId) }

    private val postId: Long
        get() = intent.getLongExtra(EXTRA_POST_ID, 0L)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_post)
        binding = MenuScreenBinding(
            findViewById<CoordinatorLayout>(R.id.rootLayout),
            findViewById(R.id.actionButton),
            findViewById(R.id.primaryButton),
            findViewById(R.id.menuFrame),
            findViewById(R.id.popProgressWidget),
            findViewById(R.id.recyclerView),
            findViewById(R.id.secondActionButton),
            findViewById(R.id.outlinedButton)
        )
        binding.actionButton.setOnClickListener { onBackPressed() }
        binding.secondActionButton.setOnClickListener(ReloadClickListener(this))
        binding.primaryButton.setOnClickListener { savePost() }
        binding.outlinedButton.setOnClickListener { onAddRequested() }

        // Landscape uses 3 columns and portrait 2, as on the create screen.
        val spanCount =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 3 else 2
        binding.recyclerView.layoutManager = GridLayoutManager(this, spanCount).apply {
            spanSizeLookup = PostSpanSizeLookup(spanCount, this@EditPostActivity)
        }
        adapter = EditPostAdapter(spanCount, this)
        binding.recyclerView.adapter = adapter

        viewModel.isLoading.observe(this, ProgressVisibilityObserver(this))
        viewModel.errors.observe(this) { error ->
            val text = error?.firstErrorText
            if (!text.isNullOrBlank()) Toast.makeText(this, text, Toast.LENGTH_LONG).show()
        }
        viewModel.contentItems.observe(this) { items ->
            adapter.items.clear()
            adapter.items.addAll(items)
            adapter.notifyDataSetChanged()
            updateItems(adapter.items)
        }
        viewModel.itemInserted.observe(this) { inserted ->
            if (inserted != null) adapter.insertItem(inserted.first, inserted.second)
        }
        viewModel.itemChanged.observe(this, ItemChangedObserver(this))
        viewModel.removedIndex.observe(this, ItemRemovedObserver(this))
        viewModel.postTypeEvent.observe(this, PostTypeObserver(this))
        viewModel.interestsEvent.observe(this, InterestsObserver(this))
        // The update callback reports through deleted, the delete callback through saveCompleted.
        viewModel.deleted.observe(this) { finishWithResult(edited = true, deleted = false) }
        viewModel.saveCompleted.observe(this) { finishWithResult(edited = false, deleted = true) }

        // A kept view model already holds the post; otherwise interests load first, then the post.
        if (viewModel.loaded) {
            viewModel.contentItems.value = viewModel.items
            viewModel.postTypeEvent.value = viewModel.postType
        } else {
            viewModel.feedsRepo.loadInterests(InterestsLoadCallback(viewModel))
        }
    }

    /**
     * Sends the edited content. Blank text blocks are left out; nothing is sent before the post
     * has loaded.
     */
    fun savePost() {
        if (!viewModel.loaded) return
        val content = ArrayList<UpdatePostCommand.Content>()
        adapter.items.forEach { item ->
            when (item) {
                is EditPostAdapter.TextItem -> if (item.text.isNotBlank()) {
                    content.add(UpdatePostCommand.Content.ofText(item.text))
                }
                is UploadItem -> item.contentId?.let { id ->
                    content.add(
                        if (item.youtubeId != null) UpdatePostCommand.Content.ofVideo(id)
                        else UpdatePostCommand.Content.ofPhoto(id)
                    )
                }
            }
        }
        viewModel.feedsRepo.updatePost(
            viewModel.feedId,
            viewModel.postType,
            ArrayList<Any>(content),
            viewModel.selectedInterest?.interestId,
            InterestActionCallback(viewModel)
        )
    }

    private fun finishWithResult(edited: Boolean, deleted: Boolean) {
        val data = Intent()
            .putExtra(EXTRA_POST_ID, viewModel.feedId)
            .putExtra(EXTRA_IS_EDITED, edited)
            .putExtra(EXTRA_IS_DELETED, deleted)
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * Keeps the view model's copy of the rows and allows saving only while some text is not
     * blank or some media is left.
     */
    fun updateItems(items: List<Any>) {
        viewModel.items = ArrayList(items)
        binding.primaryButton.isEnabled = items.any {
            (it is EditPostAdapter.TextItem && it.text.isNotBlank()) || it is UploadItem
        }
    }

    override fun onItemsChanged(items: List<Any>) {
        updateItems(items)
    }

    /**
     * Delete on an empty text block removes it, unless it is the only text block, and moves the
     * focus to the text block above.
     */
    override fun onItemDeleteRequested(position: Int) {
        if (adapter.items.count { it is EditPostAdapter.TextItem } <= 1) return
        adapter.removeItem(position)
        val above = position - 1
        if (above >= 0 && adapter.items.getOrNull(above) is EditPostAdapter.TextItem) {
            adapter.notifyItemChanged(above, PAYLOAD_FOCUS)
        }
    }

    /**
     * Adds a text block after the content, before the theme row, or focuses the last text block
     * when the content already ends with one.
     */
    override fun onAddRequested() {
        val themeIndex = adapter.items.indexOfFirst { it is EditPostAdapter.ThemeItem }
        val position = if (themeIndex == -1) adapter.items.size else themeIndex
        if (position > 0 && adapter.items[position - 1] is EditPostAdapter.TextItem) {
            adapter.notifyItemChanged(position - 1, PAYLOAD_FOCUS)
        } else {
            adapter.insertItem(position, EditPostAdapter.TextItem())
            adapter.notifyItemChanged(position, PAYLOAD_FOCUS)
        }
        binding.recyclerView.scrollToPosition(position)
    }

    /**
     * A tap on media adds a text block in front of it, unless a text block already stands on
     * either side.
     */
    override fun onPositionClick(adapterPosition: Int) {
        if (adapterPosition == RecyclerView.NO_POSITION || adapterPosition > adapter.items.size) return
        val textAbove = adapter.items.getOrNull(adapterPosition - 1) is EditPostAdapter.TextItem
        val textHere = adapter.items.getOrNull(adapterPosition) is EditPostAdapter.TextItem
        if (textAbove || textHere) return
        adapter.insertItem(adapterPosition, EditPostAdapter.TextItem())
        adapter.notifyItemChanged(adapterPosition, PAYLOAD_FOCUS)
    }

    /**
     * Removes a media row after the user confirms.
     */
    override fun onItemClick(itemRemoval: ItemRemoval) {
        val message = if (itemRemoval.itemToRemove.hasSubtitle) {
            R.string.create_post_delete_video_query
        } else {
            R.string.create_post_delete_photo_query
        }
        transitionManager.showConfirmDialog(
            this,
            R.drawable.pic_attention,
            null,
            getString(message),
            Runnable { adapter.removeItem(adapter.items.indexOf(itemRemoval.itemToRemove)) }
        )
    }

    /**
     * A chosen theme makes the post public under that theme.
     */
    override fun onThemeSelected(themeId: Int) {
        if (themeId == -1) return
        viewModel.setPostType(PostType.PUBLIC, themeId)
    }

    private class EditPostViewModelFactory(private val postId: Long) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = EditPostViewModel(postId) as T
    }

    companion object {
        const val EXTRA_POST_ID = "extra.POST_ID_EXTRA"
        const val EXTRA_IS_EDITED = "IS_EDITED_OUT_EXTRA"
        const val EXTRA_IS_DELETED = "IS_DELETED_OUT_EXTRA"
        // Payload that EditPostAdapter takes as "focus the text field and open the keyboard".
        private const val PAYLOAD_FOCUS = 111
    }
}
