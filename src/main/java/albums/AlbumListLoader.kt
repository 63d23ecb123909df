package albums

import links.requestSuspend
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.photos.GetPhotoAlbumListCommand
import ru.dalmenix.search2.common.PageRemoteMediator
import ru.dalmenix.search2.data.PhotoAlbumData

/**
 * Loads album pages from the server. An item's page field is its key.
 */
class AlbumListLoader(private val client: CoreTaborClient, private val profileId: Long) : PageRemoteMediator<PhotoAlbumData>() {
    override fun keyOf(item: PhotoAlbumData): Int {
        return item.page
    }
    override suspend fun fetchPage(page: Int): List<PhotoAlbumData> {
        val cmd = GetPhotoAlbumListCommand(profileId, page)
        // cmd.list is read only after requestSuspend returns.
        client.requestSuspend(this, cmd)
        return cmd.list
    }
}
