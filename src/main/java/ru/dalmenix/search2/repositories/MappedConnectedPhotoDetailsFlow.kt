/*
 * Turns each photo connection emitted by the database into a PhotoConnected that carries the photo
 * count for mapper from the repository, and passes a null upstream value on as null.
 */
package ru.dalmenix.search2.repositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.dalmenix.search2.dao.PhotoInfoDao

class MappedConnectedPhotoDetailsFlow(
    private val upstream: Flow<PhotoInfoDao.PhotoConnection?>,
    private val repository: PhotoDetailsRepository,
    private val mapper: PhotoDetailsRepository.PhotoIdent,
) : Flow<PhotoDetailsRepository.PhotoConnected?> {

    override suspend fun collect(collector: FlowCollector<PhotoDetailsRepository.PhotoConnected?>) {
        upstream.collect {
            // A fresh count is requested on every emission.
            collector.emit(it?.let {
                PhotoDetailsRepository.PhotoConnected(
                    it.id,
                    it.items,
                    it.extraItems,
                    repository.getPhotosCount(mapper),
                    null
                )
            })
        }
    }
}
