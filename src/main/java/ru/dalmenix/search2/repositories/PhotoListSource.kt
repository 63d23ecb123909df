package ru.dalmenix.search2.repositories

import androidx.paging.PagingSource
import ru.dalmenix.search2.data.PhotoAlbumData

/**
 * Makes a fresh paging source of the stored albums of [profileId] each time the pager asks for
 * one (after each invalidation).
 */
class PhotoListSource(
    private val repository: PhotoRepository,
    private val profileId: Long
) : () -> PagingSource<Int, PhotoAlbumData> {
    override fun invoke(): PagingSource<Int, PhotoAlbumData> = repository.createAlbumsPagingSource(profileId)
}
