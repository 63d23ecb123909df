/*
 * Checks the paging sources of PhotoDataRepository on a database opened for the test. Albums
 * stored per profile come back ordered by page and then by position, and clearing one profile
 * leaves the others' albums in place. Photos placed in an album come back in order with the info
 * that was saved for them.
 */
package ru.dalmenix.search2.dao

import androidx.paging.PagingSource
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalmenix.search2.data.PhotoAlbumData
import ru.dalmenix.search2.utils.utils.SharedDataService
import ru.dalmenix.structures.PhotoData

@RunWith(RobolectricTestRunner::class)
class PhotoDataRepositoryTest {

    private val database = DatabaseManager(RuntimeEnvironment.getApplication(), "photos_test").also { it.open("p") }
    private val dao = PhotoDataRepository(
        database, ProfileDao(database), SharedDataService(RuntimeEnvironment.getApplication(), Gson())
    )

    private fun album(id: Long, page: Int, position: Int, title: String) = PhotoAlbumData(id).also {
        it.page = page
        it.position = position
        it.photoAlbumInfo.title = title
    }

    /**
     * Loads one refresh page of up to 50 items from the start and takes its data, which is enough
     * to hold every row these tests store. Any result other than a page fails the cast.
     */
    private fun <T : Any> PagingSource<Int, T>.all(): List<T> = runBlocking {
        (load(PagingSource.LoadParams.Refresh(null, 50, false)) as PagingSource.LoadResult.Page).data
    }

    @Test
    fun storedAlbumsOfAProfilePageInPageAndPositionOrderUntilCleared() {
        // Album a is page 0 position -1, b is page 0 position 1, and c is page 1 position 0. The
        // expected order a, b, c matches neither id order nor insertion order, only page first and
        // then position.
        dao.albumsDataSource.update(7L, listOf(album(3L, 1, 0, "c"), album(1L, 0, 1, "b"), album(2L, 0, -1, "a")))
        dao.albumsDataSource.update(8L, listOf(album(4L, 0, 0, "other")))

        assertEquals(listOf("a", "b", "c"), dao.AlbumsPagingSource(7L).all().map { it.photoAlbumInfo.title })

        dao.albumsDataSource.clear(7L)
        assertEquals(emptyList<String>(), dao.AlbumsPagingSource(7L).all().map { it.photoAlbumInfo.title })
        assertEquals(listOf("other"), dao.AlbumsPagingSource(8L).all().map { it.photoAlbumInfo.title })
    }

    @Test
    fun storedPhotosOfAnAlbumComeInOrderWithTheirInfo() {
        for ((id, position) in listOf(11L to 1, 10L to 0)) {
            // This row places the photo in album 0 of profile 7 at its position; savePhoto then
            // stores the title that the asserts read back.
            dao.execute(
                "INSERT INTO PHOTOS(PAGE, POSITION, ID, PROFILE_ID, PHOTO_ALBUM_ID) VALUES(?, ?, ?, ?, ?)",
                0, position, id, 7L, 0L
            )
            val photo = PhotoData()
            photo.id = id
            photo.profileData.id = 7L
            photo.photoInfo.title = "photo $id"
            dao.savePhoto(photo)
        }

        val photos = dao.PhotosPagingSource(7L, 0L).all()
        assertEquals(listOf(10L, 11L), photos.map { it.id })
        assertEquals(listOf("photo 10", "photo 11"), photos.map { it.photoInfo.title })
        assertEquals(emptyList<Long>(), dao.PhotosPagingSource(7L, 5L).all().map { it.id })
    }
}
