package albums

/**
 * Clears the cached albums of the view model's profile and then requests a reload.
 * Any failure is published on [AlbumsViewModel.albumNotFound].
 */
internal suspend fun refreshAlbumsCoroutine(viewModel: AlbumsViewModel) {
    try {
        val photoRepository = viewModel.photoRepository2
        val profileId = viewModel.profileId
        val photoDataRepository = photoRepository.photoDataRepository
        // Holding the repository lock makes the delete and the change notification one step, so
        // observers see the change only after the rows are gone.
        synchronized(photoDataRepository.lock) {
            photoDataRepository.execSql("DELETE FROM PHOTO_ALBUMS WHERE PROFILE_ID = ?", profileId.toString())
            photoDataRepository.notifyChanged()
        }
    } catch (e: Exception) {
        viewModel.albumNotFound.emit(e)
        return  // skip the reload on a cache-delete failure
    }
    try {
        // This is reached only when the delete succeeded, so a reload never follows a failed
        // delete.
        viewModel.reloadRequests.emit(Unit)
    } catch (e: Exception) {
        viewModel.albumNotFound.emit(e)
    }
}
