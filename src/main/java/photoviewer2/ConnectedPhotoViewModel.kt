/*
 * Keeps a map from photo viewer positions to photo ids and fills it around a position with the
 * photos the repository reports before and after it. fetchConnected reads the id at a position,
 * then loads neighbours in viewModelScope. It writes them at lower and higher keys and republishes
 * the map only when an entry changed. Any failure in that coroutine becomes a TaborError emitted
 * through errors.
 */
package photoviewer2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.links.LiveEvent
import app.links.ServiceDelegate
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.PhotoRepository
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ConnectedPhotoViewModel(private val viewerId: Long, private val ownerId: Long, private val sourceKey: String) : ViewModel() {

    private val photosRepository by ServiceDelegate(PhotoRepository::class.java)
    private val authRepository by ServiceDelegate(AuthorizationRepository::class.java)
    /**
     * Overwritten with the repository's count on each successful load.
     */
    var totalCount: Int = 0

    init {
        authRepository.currentProfileId()
    }

    private val exceptionHandler = ErrorHandler()

    val photoPositions = MutableLiveData<MutableMap<Int, Long>>(mutableMapOf())
    val errors = LiveEvent<TaborError>()

    private inner class ErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            if (exception is TaborErrorException) {
                errors.value = exception.error
            } else {
                // Other exceptions are wrapped using their message, which may be null.
                errors.value = TaborError(exception.message)
            }
        }

    }

    fun fetchConnected(fromPosition: Int) {
        // With no id at this position, nothing loads. photoPositions must hold a non-null map.
        val photoId = photoPositions.value!![fromPosition] ?: return
        viewModelScope.launch(exceptionHandler) {
            val (count, prevPhotos, nextPhotos) = photosRepository.loadConnectedPhotos(PhotoRepository.PhotoIdent(viewerId, photoId, ownerId), sourceKey)
            totalCount = count

            // Read again after the suspending load, since the map may have changed meanwhile.
            val currentPhotoId = photoPositions.value!![fromPosition]
            // If the nearest previous or next photo equals the current one, the result is ignored.
            val hasPhotos = (nextPhotos.firstOrNull()?.id != currentPhotoId && prevPhotos.firstOrNull()?.id != currentPhotoId)
            if (hasPhotos) {
                val map = photoPositions.value!!
                var isChanged = false
                prevPhotos.forEachIndexed { index, photoData ->
                    val key = fromPosition - (index + 1)
                    val inDb = map[key]
                    if (inDb == null || inDb != photoData.id) {
                        isChanged = true
                        map[key] = photoData.id
                    }
                }
                nextPhotos.forEachIndexed { index, photoData ->
                    val key = fromPosition + (index + 1)
                    val inDb = map[key]
                    if (inDb == null || inDb != photoData.id) {
                        isChanged = true
                        map[key] = photoData.id
                    }
                }

                if (isChanged) {
                    // The map was changed in place, so setting the same instance again is what
                    // notifies observers.
                    photoPositions.value = photoPositions.value
                }
            }
        }

    }


}
