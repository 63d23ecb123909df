/*
 * Keeps the rows of a post being composed (text blocks and upload items) in step with observers
 * and storage: each mutator changes items, fires its LiveEvent and then saves the whole list
 * through feedsRepo. enqueueFiles adds an enabled UploadItem row for each file whose path is not
 * already shown, then starts uploadNextFile. uploadNextFile reads one queued file's bytes and
 * sends them as an UploadPostImageCommand; on a read failure it marks the row and moves to the
 * next file. updateUploadItem is where upload rows are either replaced in place or appended with a
 * trailing text block. ImageTarget passes a loaded bitmap to SaveBitmapTask, and onCleared cancels
 * the last read request.
 */
package app.feeds.create

import android.graphics.Bitmap
import android.os.Handler
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.createpost.adapter.CreatePostAdapter
import app.feed.SaveBitmapTask
import app.links.FlagLiveData
import app.links.LiveEvent
import app.links.ServiceDelegate
import app.media.queue.ItemRemoval
import app.media.queue.UploadItem
import java.io.File
import java.lang.ref.WeakReference
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.UploadPostImageCommand
import ru.dalmenix.search2.client.image_loader.ImageLoader
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.FeedsRepository
import ru.dalmenix.search2.repositories.UploadPostImageCallback
import org.quanotro.data_provider.DataProvider
import org.quanotro.u_file_system.UCall
import org.quanotro.u_file_system.UCallback
import org.quanotro.u_file_system.UFile
import org.quanotro.u_file_system.UFileSystemProvider

class CreatePostViewModel() : ViewModel() {
    /**
     * Gets the result of a bitmap load and holds the view model only through a WeakReference, so a
     * pending load does not keep a cleared view model reachable.
     */
    class ImageTarget(viewModel: CreatePostViewModel, val file: File?, val imageUrl: String, val errorMessage: String?, val adapterItems: ArrayList<Any>) : DataProvider.Target<Bitmap> {
        val viewModel: WeakReference<CreatePostViewModel>
        override fun setPrepare() = Unit

        override fun setData(data: Bitmap?) {
            // A null bitmap is ignored: nothing is saved and no error row appears.
            val image: Bitmap = data ?: return
            // Removes every character that is not an ASCII letter or digit, e.g. "a/b-1.png"
            // becomes "ab1png" and is saved as "ab1png.jpg".
            val imageId: String = Regex("[^A-Za-z0-9]").replace(imageUrl, "")
            val fileName: String = "$imageId.jpg"
            SaveBitmapTask(file, image, fileName, CreatePostStateHolder(this)).execute()
        }

        override fun setError() {
            // If the view model has already been collected, the error is dropped.
            val `object`: CreatePostViewModel? = viewModel.get()
            if (`object` != null) {
                // Shows the error as an upload row titled with the message, and lets
                // updateUploadItem decide whether it replaces a row or is appended.
                val item = UploadItem(title = errorMessage)
                `object`.updateUploadItem(item)
            }
        }

        init {
            this.viewModel = WeakReference(viewModel)
        }
    }

    /**
     * Starts at -1, which makes isRunning false. Its value at the moment a file's bytes arrive is
     * sent as the first argument of UploadPostImageCommand.
     */
    var userId = -1L

    /** A draft post exists already (its id is userId), so the screen only shows the rows again. */
    val isRunning: Boolean
        get() = userId > -1L

    private val authRepoProvider: ServiceDelegate<AuthorizationRepository> = ServiceDelegate(AuthorizationRepository::class.java)
    private val feedsRepoProvider: ServiceDelegate<FeedsRepository> = ServiceDelegate(FeedsRepository::class.java)
    private val uFileSystemProvider: ServiceDelegate<UFileSystemProvider> = ServiceDelegate(UFileSystemProvider::class.java)
    private val imageLoaderProvider: ServiceDelegate<ImageLoader> = ServiceDelegate(ImageLoader::class.java)

    internal val authRepo: AuthorizationRepository by authRepoProvider
    internal val feedsRepo: FeedsRepository by feedsRepoProvider
    private val fileSystem: UFileSystemProvider by uFileSystemProvider
    internal val imageLoader: ImageLoader by imageLoaderProvider


    @JvmField var items = ArrayList<Any>()


    /**
     * pos must lie in 0..items.size, otherwise ArrayList.add throws; this method has no bounds
     * check, unlike removeItem.
     */
    fun insertItem(pos: Int, item: Any) {
        items.add(pos, item)
        insertEvent.value = Pair(pos, item)
        // The full list is saved after every single change, keyed by authRepo.currentUserId rather
        // than by userId.
        feedsRepo.saveCreatePostState(authRepo.currentUserId, items)
    }

    fun appendItems(newItems: List<Any>) {
        items.addAll(newItems)
        appendEvent.value = newItems
        feedsRepo.saveCreatePostState(authRepo.currentUserId, items)
    }

    fun replaceItem(pos: Int, item: Any) {
        // The list is updated before the event fires, so observers that read items see the new
        // row; pos must be below items.size.
        items.removeAt(pos)
        items.add(pos, item)
        replaceEvent.value = Pair(pos, item)
        feedsRepo.saveCreatePostState(authRepo.currentUserId, items)
    }

    fun removeItem(pos: Int) {
        // Out-of-range positions are ignored: no event is fired and nothing is saved.
        if (pos < 0 || pos >= items.size) {
            return
        }

        items.removeAt(pos)
        removeEvent.value = pos
        feedsRepo.saveCreatePostState(authRepo.currentUserId, items)
    }


    /**
     * Holds only the most recent read request; onCleared cancels just that one.
     */
    private var uploadCall: UCall? = null
    /**
     * Insertion order makes files upload first-in first-out, and an equal UFile is not queued
     * twice.
     */
    private val pendingFiles: MutableSet<UFile> = LinkedHashSet()
    var isEditMode = false
    var pendingIndex = -1

    // Uploads the queued files one after another; a failed read marks its item and moves on.
    internal fun uploadNextFile() {
        // An empty queue ends the chain. The file is removed before the read, so the call from
        // onFailure picks the next one.
        val currentFile: UFile = pendingFiles.firstOrNull() ?: return
        pendingFiles.remove(currentFile)

        // The file system is chosen by the protocol of the file's path.
        val fs = fileSystem.getFileSystem(currentFile.getPath().getProtocol())

        uploadCall = fs.requestData(currentFile.getPath(), object : UCallback<ByteArray> {
            override fun onSuccess(data: ByteArray) {
                val userId: Long = this@CreatePostViewModel.userId
                val name: String = currentFile.getName()
                val request = UploadRequest(this@CreatePostViewModel, currentFile)
                val command = UploadPostImageCommand(userId, name, data)
                // The response goes to UploadPostImageCallback, with UploadRequest pairing this
                // view model with the file.
                feedsRepo.client.request(feedsRepo, command, UploadPostImageCallback(request, command))
            }

            override fun onFailure(errorMessage: String) {
                // Puts the read error on the row with the same path, then continues with the
                // queue.
                val item = UploadItem(path = currentFile.getPath(), title = errorMessage)
                updateUploadItem(item)
                uploadNextFile()
            }
        })
    }

    fun enqueueFiles(files: List<UFile>, adapterItems: List<Any?>) {
        val newItems: MutableList<UploadItem> = ArrayList()
        // The labelled continue skips a file whose path already has an enabled UploadItem; e.g.
        // files A and B with an enabled A row queue only B.
        l1@ for (file in files) {
            for (item in adapterItems) {
                if (item is UploadItem) {
                    if (item.enabled && item.path == file.getPath()) {
                        continue@l1
                    }
                }
            }
            // A new item is enabled while its file uploads.
            val uploadItem = UploadItem(enabled = true, path = file.getPath())
            // Adding at index 0 reverses the order: files A, B give rows B, A, while pendingFiles
            // stays A, B.
            newItems.add(0, uploadItem)
            pendingFiles.add(file)
        }
        // Uploading starts only when at least one file was new.
        if (!newItems.isEmpty()) {
            for (item in newItems) {
                updateUploadItem(item)
            }
            uploadNextFile()
        }
    }


    /**
     * The same LiveData object as the repository's isLoading, not a copy.
     */
    val uploadingState: MutableLiveData<Boolean> = feedsRepo.isLoading
    val errorEvent: LiveEvent<TaborError?> = LiveEvent()
    val itemEvent: LiveEvent<ItemRemoval?> = LiveEvent()
    val positionEvent: LiveEvent<Int?> = LiveEvent()
    val itemsEvent: LiveEvent<List<Any?>?> = LiveEvent()
    val insertEvent: LiveEvent<Pair<Int?, Any?>?> = LiveEvent()
    val appendEvent: LiveEvent<List<Any?>?> = LiveEvent()
    val replaceEvent: LiveEvent<Pair<Int?, Any?>?> = LiveEvent()
    val removeEvent: LiveEvent<Int?> = LiveEvent()

    // Replaces the matching upload item, or appends a new one followed by an empty text block.
    fun updateUploadItem(item: UploadItem) {
        // The first enabled upload row wins if it has the same path or, when the incoming item has
        // a subtitle, the same subtitle.
        val position: Int = items.indexOfFirst { v ->
            v is UploadItem && v.enabled && (v.path == item.path || item.subtitle != null && v.subtitle == item.subtitle)
        }
        if (position > -1) {
            replaceItem(position, item)
            // A matched item with a subtitle and a name but no title turns its name into text: it
            // goes into a new TextItem at index 0 if the last block has text, or replaces a blank
            // last block.
            if (item.hasSubtitle) {
                val description: String? = item.name
                if (description != null && !item.hasTitle) {
                    val textItem = CreatePostAdapter.TextItem(description)
                    // Requires the list to end with a TextItem; any other last item fails the
                    // cast.
                    val textIndex: Int  = items.size - 1
                    val lastTextItem = items[textIndex] as CreatePostAdapter.TextItem
                    if (lastTextItem.text.isNotBlank()) {
                        insertItem(0, textItem)
                    } else {
                        replaceItem(textIndex, textItem)
                    }
                }
            }
        } else {
            val textIndex: Int = items.size - 1
            val lastText = items[textIndex] as? CreatePostAdapter.TextItem
            // A trailing blank text block is dropped first, so [Text "hi", blank Text] becomes
            // [Text "hi", item, TextItem()].
            if (lastText != null && lastText.text.isBlank()) {
                removeItem(textIndex)
            }
            val itemsToAppend: List<Any> = listOf(item, CreatePostAdapter.TextItem())
            appendItems(itemsToAppend)
            // Handler() uses the current thread's Looper, so this path needs a Looper thread. The
            // runnable runs after the current message, once the append has been dispatched.
            val handler = Handler()
            val runnable = RemoveRestrictionsItemRunnable(this)
            handler.post(runnable)
        }
    }

    override fun onCleared() {
        // Cancels only the last file read; commands already sent through feedsRepo.client are not
        // cancelled here.
        val cancelable = uploadCall
        cancelable?.cancelCall()
    }

    companion object {
        // True when the post has non-blank text or any attached upload item.
        @JvmStatic
        fun containsPendingItem(items: ArrayList<Any>): Boolean {
            // An empty list gives false. Upload items count whatever their enabled state or title.
            if (!items.isEmpty()) {
                for (item in items) {
                    if (item is CreatePostAdapter.TextItem && item.text.isNotBlank()) {
                        return true
                    }
                }
            }
            return if (!items.isEmpty()) {
                for (item in items) {
                    if (item is UploadItem) {
                        return true
                    }
                }
                false
            } else false
        }
    }

    init {
        FlagLiveData()
    }
}
