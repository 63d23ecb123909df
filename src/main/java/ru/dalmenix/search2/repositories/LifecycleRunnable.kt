package ru.dalmenix.search2.repositories

import android.app.Activity
import androidx.concurrent.futures.ResolvableFuture

/**
 * Отложенные действия: снятие активити с учёта в трекере
 * или выполнение задачи с передачей результата в future.
 */
class LifecycleRunnable(
        private val kind: Int,
        private val first: Any?,
        private val second: Any?
) : Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                // Kind 0 expects an ActivityTracker and an Activity; any other kind expects a
                // Runnable and the future that receives its outcome.
                val tracker = first as ActivityTracker
                val activity = second as Activity
                tracker.createdActivities.remove(activity)
                // A missing entry reads as 0, so an uncounted class is stored as -1.
                val count = (tracker.createdCounts[activity.javaClass] ?: 0) - 1
                tracker.createdCounts[activity.javaClass] = count
                tracker.createdCountLiveData.value = (tracker.createdCountLiveData.value ?: 0) - 1
                // Cleared only when it is this activity, so a newer activity stays set.
                if (tracker.createdActivity == activity)
                    tracker.createdActivity = null
            }
            else -> {
                val command = first as Runnable
                @Suppress("UNCHECKED_CAST")
                val deferred = second as ResolvableFuture<Any?>
                // An Exception goes to the future, not the running thread; an Error still
                // propagates.
                try {
                    command.run()
                    deferred.set(null)
                } catch (exception: Exception) {
                    deferred.setException(exception)
                }
            }
        }
    }
}
