/*
 * Flips the data-storage flag at once, then saves the new value through the repository while
 * progress is shown.
 */
package app.settings

class DataStorageSwitchJob(private val owner: SettingsDataStorageViewModel) {
    suspend fun run() {
        owner.dataStorageEnabled.value = !owner.dataStorageEnabled.value
        try {
            owner.progress.value = true
            owner.profilesRepository.putDeleteSettings(owner.dataStorageEnabled.value)
        } catch (e: Exception) {
            e.printStackTrace()
            // Saving failed, so this second flip restores the value the user saw before.
            owner.dataStorageEnabled.value = !owner.dataStorageEnabled.value
            owner.showError(e.localizedMessage ?: e.message ?: e.toString())
        } finally {
            owner.progress.value = false
        }
    }
}
