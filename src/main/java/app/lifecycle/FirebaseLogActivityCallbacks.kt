/*
 * Records a log entry when an activity is started with the FIREBASE_LOG_EXTRA intent extra. The
 * extra's JSON becomes a FirebaseLogData that is inserted through LogRepository. Every other
 * lifecycle callback does nothing.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ru.dalmenix.search2.dao.LogRepository
import ru.dalmenix.search2.data.log.FirebaseLogData
import org.quanotro.utils.ServiceLocator

class FirebaseLogActivityCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // A non-null saved state means the activity is being recreated, so skipping it keeps the
        // same intent from being logged twice.
        if (savedInstanceState == null && activity.intent.hasExtra("FIREBASE_LOG_EXTRA")) {
            // Can still be null when the extra exists but is not a string.
            val json = activity.intent.getStringExtra("FIREBASE_LOG_EXTRA")
            if (json != null) {
                val logDate = FirebaseLogData(json)
                // Uses the static instance when set, otherwise the service locator.
                val logRepository: LogRepository = LogRepository.instance ?: ServiceLocator.getService(LogRepository::class.java)
                logRepository.insertLog(logDate, FirebaseLogData::class.java)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
