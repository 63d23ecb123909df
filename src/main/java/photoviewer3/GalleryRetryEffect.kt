package photoviewer3

import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import ru.dalmenix.search2.repositories.PhotoDetailsRepository.Comment

/**
 * Retries loading the gallery when retrying is requested and its refresh load has failed.
 */
suspend fun GalleryRetryEffect(
    needsGallery: Boolean,
    gallery: LazyPagingItems<Comment>,
) {
    // Only a failed refresh triggers a retry; append or prepend errors are left alone.
    if (needsGallery && gallery.loadState.refresh is LoadState.Error) {
        gallery.retry()
    }
}
