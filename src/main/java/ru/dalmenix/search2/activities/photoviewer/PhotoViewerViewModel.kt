/*
 * Holds the photo ids for a photo viewer in a list whose length follows the album's photo count,
 * with 0 marking ids not yet known. Init observes the count LiveData and then asks the repository
 * to fetch the count. Each count update resizes the list and puts the starting photo at the
 * clamped position. onSelectedPhoto fetches neighbouring ids when either wrap-around neighbour is
 * still 0, and deletion results go out as one-shot events.
 */
package ru.dalmenix.search2.activities.photoviewer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.LifecycledViewModel
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.PhotoRepository

class PhotoViewerViewModel(
    private val profileId: Long,
    private val photoId: Long,
    private val albumId: Long,
    private val password: String?,
    private var position: Int
) : LifecycledViewModel() {

    private val authRepository: AuthorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)
    private val photosRepository: PhotoRepository by ServiceDelegate(PhotoRepository::class.java)

    val photosLive = MutableLiveData<List<Long>>()
    val photosCountLive: LiveData<Int> = photosRepository.getPhotosCountLive(profileId, albumId)

    val photoDeletedEvent = LiveEvent<Void>()
    val errorEvent = LiveEvent<TaborError>()

    init {
        photosLive.value = ArrayList()
        photosCountLive.observe(this) {
            // Resize the id list to the new count, keeping known ids and 0 for unknown ones
            val count: Int = it ?: 0
            // Known ids keep their index. For example, old list [5,7] with count 4 gives
            // [5,7,0,0], and with count 1 gives [5].
            var list = (0 until count).map { photosLive.value?.getOrNull(it) ?: 0L }.toMutableList()

            if (list.size > 0 && position < 0) position = 0
            // With an empty list, position becomes -1, so the check below skips writing photoId.
            if (position >= list.size) position = list.size - 1
            if (position in list.indices) {
                list[position] = photoId
            }
            photosLive.value = list
        }
        photosRepository.fetchPhotosCount(profileId, albumId, password)
    }

    fun isOwner() = authRepository.curId == profileId

    fun onSelectedPhoto(selectedPosition: Int, photoId: Long) {
        val photosId = photosLive.value ?: return

        // Only the upper bound is clamped. An empty list gives pos -1, both index helpers return
        // -1 and getOrNull returns null, so no fetch starts.
        val pos = if (selectedPosition < photosId.size) selectedPosition else photosId.size - 1

        val prevPos = prevIndex(pos, photosId.size)
        val nextPos = nextIndex(pos, photosId.size)

        // Neighbours wrap around. In a list of size 5 at pos 0, prev is 4 and next is 1.
        if (photosId.getOrNull(prevPos) == 0L || photosId.getOrNull(nextPos) == 0L) {
            photosRepository.fetchConnectedPhotos(
                PhotoRepository.PhotoIdent(profileId, photoId, albumId),
                password,
                object : PhotoRepository.PhotoConnectedCallback {
                    override fun onSuccess(photoId: Long, nextPhotoIds: List<Long>, prevPhotoIds: List<Long>) {
                        // Entries are written in place on the current list, which is then
                        // reposted.
                        val list = photosLive.value as? MutableList<Long> ?: return
                        val positionCorrect = if (pos < list.size) pos else list.size - 1
                        if(positionCorrect < 0) return
                        if (list.isNotEmpty()) {
                            var curPos = positionCorrect
                            // Next ids fill forward from the selected slot and wrap to the start.
                            // If there are more ids than slots, later ones overwrite earlier ones.
                            nextPhotoIds.forEach {
                                curPos = nextIndex(curPos, list.size)
                                list[curPos] = it
                            }
                            curPos = positionCorrect
                            prevPhotoIds.forEach {
                                curPos = prevIndex(curPos, list.size)
                                list[curPos] = it
                            }
                            // The selected id is written last, so wrapped writes from either
                            // direction cannot overwrite it.
                            list[positionCorrect] = photoId
                        }
                        photosLive.postValue(list)
                    }

                    override fun onFailure(error: TaborError) {
                    }
                }
            )
        }

    }

    fun onDeletePhoto(photoId: Long) {
        photosRepository.deletePhoto(profileId, photoId, albumId, password, object : PhotoRepository.PhotoDeletionCallback {
            override fun onSuccess() {
                photoDeletedEvent.call()
            }

            override fun onFailure(error: TaborError) {
                errorEvent.postValue(error)
            }
        })
    }

    /**
     * Returns -1 for size 0. Otherwise it wraps past the end, so index 4 with size 5 gives 0.
     */
    private fun nextIndex(index: Int, size: Int): Int {
        if (size == 0) return -1
        return if (index + 1 >= size) 0 else index + 1
    }

    private fun prevIndex(index: Int, size: Int): Int {
        if (size == 0) return -1
        return if (index - 1 < 0) size - 1 else index - 1
    }
}
