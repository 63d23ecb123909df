/*
 * Fetches album pages from the server one page number at a time for a profile, album and filter.
 * It saves each loaded batch through photoRepository.photoDataRepository.
 */
package photos.paging

import app.links.ServiceDelegate
import app.links.requestSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.repositories.PhotoRepository
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.client.commands.photos.GetPhotoListCommand
import ru.dalmenix.search2.common.PageRemoteMediator
import ru.dalmenix.structures.PhotoData

class PhotosRemoteMediator(
    private val client: CoreTaborClient,
    private val profileId: Long,
    private val albumId: Long,
    private val filter: String
) : PageRemoteMediator<PhotoData>() {
    /**
     * Items are keyed by the server page they came from, not by their index in the list.
     */
    override fun keyOf(item: PhotoData): Int = item.page

    private val photoRepository: PhotoRepository by ServiceDelegate(PhotoRepository::class.java)

    /**
     * The list command keeps what it loads in the older store; the screen pages from the
     * program's, so the loaded pages are stored there.
     */
    override suspend fun onPagesLoaded(pages: List<PhotoData>) {
        // Saving runs on the IO dispatcher, which keeps the database write off the caller's
        // thread.
        withContext(Dispatchers.IO) {
            photoRepository.photoDataRepository.savePhotosPages(profileId, albumId, pages)
        }
    }

    override suspend fun fetchPage(page: Int): List<PhotoData> {
        val command = GetPhotoListCommand(profileId, albumId, page, filter)
        // The result is taken from command.list after requestSuspend returns, not from the call's
        // return value.
        client.requestSuspend(this, command)
        return command.list
    }
}
