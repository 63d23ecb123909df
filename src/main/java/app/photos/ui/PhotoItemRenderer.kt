/*
 * Builds the item lambda for a lazy list. Each index is looked up in photoSource, and a found item
 * is passed with the primary id and the callbacks to PhotoItemContent.
 */
package app.photos.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.callbacks2.PhotoItemContent
import app.paging.CacheHolder
import photo.upload.UploadingFile

/**
 * Содержимое элемента списка фотографий: пустые позиции ничего не рисуют.
 */
fun PhotoItemRenderer(
    photoSource: CacheHolder<UploadingFile>,
    primaryPhotoId: Long?,
    firstSlot: (UploadingFile, Int) -> Unit,
    canSecond: (UploadingFile, Int) -> Unit,
    itemCallback: Function1<Int, Unit>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = photoSource.get(index)
    if (item != null) {
        // The index goes along as the last argument, next to the item.
        PhotoItemContent(
            item,
            primaryPhotoId,
            firstSlot,
            canSecond,
            itemCallback,
            index
        )
    }
}
