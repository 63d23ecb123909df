package app.dradeza

import ru.dalmenix.search2.utils.utils.GsonStored
import ru.dalmenix.search2.utils.utils.SharedDataService

/**
 * Remembers, per user id, whether the rating tab and its month period were opened once, so the
 * rewards dialog is shown to each user only on the first time.
 */
class DradeZaPreferences(private val sharedDataService: SharedDataService) {

    fun isDradeZaTabShown(userId: Long): Boolean = load().tabShown.contains(userId)

    fun setDradeZaTabShown(userId: Long) = update { it.tabShown.add(userId) }

    fun isDradeZaMonthShown(userId: Long): Boolean = load().monthShown.contains(userId)

    fun setDradeZaMonthShown(userId: Long) = update { it.monthShown.add(userId) }

    // A missing record reads as nothing shown yet.
    private fun load(): ShownData = sharedDataService.loadData(ShownData::class.java) ?: ShownData()

    // Load, change and save run under one lock so two marks cannot overwrite each other.
    private fun update(change: (ShownData) -> Unit) {
        synchronized(this) {
            val data = load()
            change(data)
            sharedDataService.saveData(ShownData::class.java, data)
        }
    }

    @GsonStored
    class ShownData {
        var tabShown: MutableSet<Long> = HashSet()
        var monthShown: MutableSet<Long> = HashSet()
    }
}
