package albums

import app.links.ServiceDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import links.requestSuspend
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.photos.GetPhotoAlbumListCommand
import ru.dalmenix.search2.common.PageRemoteMediator
import ru.dalmenix.search2.data.PhotoAlbumData
import ru.dalmenix.search2.repositories.PhotoRepository

/**
 * Loads album pages from the server into the stored albums, which the screen's paging source
 * reads; a refresh drops the stored albums of the profile first. An item's page field is its key.
 */
class AlbumListLoader(private val client: CoreTaborClient, private val profileId: Long) : PageRemoteMediator<PhotoAlbumData>() {
    private val photoRepository: PhotoRepository by ServiceDelegate(PhotoRepository::class.java)

    override fun keyOf(item: PhotoAlbumData): Int {
        return item.page
    }

    override suspend fun prepareRefresh() = photoRepository.clearAlbums(profileId)

    override suspend fun fetchPage(page: Int): List<PhotoAlbumData> {
        val cmd = GetPhotoAlbumListCommand(profileId, page)
        // cmd.list is read only after requestSuspend returns.
        client.requestSuspend(this, cmd)
        return cmd.list
    }

    override suspend fun onPagesLoaded(pages: List<PhotoAlbumData>) {
        withContext(Dispatchers.IO) {
            photoRepository.photoAlbumsDao.update(profileId, pages)
            photoRepository.photoDataRepository.notifyChanges()
        }
    }
}
