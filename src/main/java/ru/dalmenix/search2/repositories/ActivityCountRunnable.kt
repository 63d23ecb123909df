package ru.dalmenix.search2.repositories

import android.app.Activity

/**
 * The delayed part of a pause: takes the activity off the resumed counts. previousResumeCount keeps
 * the count from before, as on a resume.
 */
internal class ActivityCountRunnable(
    private val tracker: ActivityTracker,
    private val activity: Activity,
) : Runnable {
    override fun run() {
        val clazz = activity.javaClass
        tracker.resumedCounts[clazz] = (tracker.resumedCounts[clazz] ?: 0) - 1
        val count = tracker.resumedCountLiveData.value ?: 0
        tracker.previousResumeCount = count
        tracker.resumedCountLiveData.value = count - 1
    }
}
