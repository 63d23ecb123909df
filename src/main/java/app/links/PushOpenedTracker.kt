/*
 * Reports the launching intent of each freshly created activity to MetricaRepository; the other
 * lifecycle callbacks do nothing. It acts only once registered through
 * Application.registerActivityLifecycleCallbacks.
 */
package app.links

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ru.dalmenix.search2.utils.MetricaRepository
import org.quanotro.utils.ServiceLocator

class PushOpenedTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // A non-null bundle means the activity is being recreated, for example after rotation, so
        // skipping it keeps one report per real launch.
        if (savedInstanceState == null) {
            val metricaRepository = ServiceLocator.getService(MetricaRepository::class.java)
            metricaRepository.postPushOpened(activity.intent)
        }
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
