package app.photoviewer

import androidx.paging.PagingSource
import androidx.paging.PagingState
import links.requestSuspend
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.PhotoCommentListCommand
import ru.dalmenix.search2.repositories.PhotoDetailsRepository

/**
 * The comments of one photo, page by page from the server (pages count from 1); an empty page
 * ends the list.
 */
class PhotoCommentsPagingSource(
    private val client: CoreTaborClient,
    private val photo: PhotoDetailsRepository.PhotoIdent,
) : PagingSource<Int, PhotoDetailsRepository.Comment>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PhotoDetailsRepository.Comment> {
        val page = params.key ?: 1
        return try {
            val command = PhotoCommentListCommand(photo.profileId, photo.photoId, photo.albumId, page)
            client.requestSuspend(this, command)
            val comments = command.photoComments.map { comment ->
                PhotoDetailsRepository.Comment(
                    comment.id,
                    comment.profileId,
                    comment.userName,
                    comment.avatar.toFullSize(),
                    comment.text,
                    comment.putDate.millis,
                    comment.age,
                    comment.city,
                    comment.onlineStatus,
                    comment.gender,
                )
            }
            LoadResult.Page(
                data = comments,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (comments.isEmpty()) null else page + 1,
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /** A refresh starts again from the page of the comment in view. */
    override fun getRefreshKey(state: PagingState<Int, PhotoDetailsRepository.Comment>): Int? =
        state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
        }
}
