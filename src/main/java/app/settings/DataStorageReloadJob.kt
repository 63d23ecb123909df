package app.settings

class DataStorageReloadJob(private val owner: SettingsDataStorageViewModel) {
    /**
     * Uses the same fallback as the initial load in the view model.
     */
    suspend fun run() {
        // Any failure while loading the setting leaves it switched off
        owner.dataStorageEnabled.value = runCatching {
            owner.profilesRepository.getDeleteSettings()
        }.getOrNull() ?: false
    }
}
