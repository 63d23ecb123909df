package app.base

import ru.dalmenix.search2.repositories.ActivityTracker

/**
 * The delayed part of a stop: takes one activity off the tracker's started count.
 */
class DelayedStopCheck(private val tracker: ActivityTracker) : Runnable {
    override fun run() {
        tracker.startedCountLiveData.value = (tracker.startedCountLiveData.value ?: 0) - 1
    }
}
