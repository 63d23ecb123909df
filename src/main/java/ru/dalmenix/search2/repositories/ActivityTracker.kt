package ru.dalmenix.search2.repositories

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import app.base.DelayedStopCheck
import app.chat.ChatFragment
import app.links.MainApplication2
import ru.dalmenix.search2.activities.application.ApplicationActivity
import ru.dalmenix.search2.activities.application.SimpleApplicationActivity
import ru.dalmenix.search2.activities.support.SupportFragment

/**
 * Tracks created, started and resumed activities and whether the app is in the foreground.
 */
class ActivityTracker(application: MainApplication2) : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    internal var createdActivity: Activity? = null
    @JvmField
    var currentActivity: Activity? = null

    // Actions run with the next activity resumed while no other activity is resumed
    @JvmField
    val pendingActions = ArrayList<(Activity) -> Unit>()

    /**
     * Handler on the main looper, so the delayed runnables run on the same thread as the lifecycle
     * callbacks and need no locking.
     */
    private val handler = Handler(Looper.getMainLooper())

    internal val createdActivities = LinkedHashSet<Activity>()
    val resumedActivities = LinkedHashSet<Activity>()
    internal val resumedCounts = LinkedHashMap<Class<out Activity>, Int>()
    internal val createdCounts = LinkedHashMap<Class<out Activity>, Int>()

    val resumedCountLiveData = MutableLiveData<Int>()
    val startedCountLiveData = MutableLiveData<Int>()
    val createdCountLiveData = MutableLiveData<Int>()

    var previousResumeCount: Int = 0
        internal set
    private var startedCount: Int = 0
    var inForeground: Boolean = false
        private set

    init {
        // The process lifecycle drives inForeground through onStart and onStop.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    val currentScreen: ChatFragment?
        get() {
            // Prefers the resumed activity and falls back to the last created one, so a screen is
            // still found between pause and the next resume.
            val activity = currentActivity ?: createdActivity
            return ((activity as? SimpleApplicationActivity)?.getContentFragment() as? ChatFragment)
                ?: ((activity as? ApplicationActivity)?.getTopFragment() as? ChatFragment)
        }

    /** A chat screen is shown (resumed, or created and not yet resumed). */
    val isChatOpened: Boolean
        get() = currentScreen != null

    /** The profile whose chat is shown, or null when no chat is. */
    val chatOpponentCurrentId: Long?
        get() = currentScreen?.viewModel?.profileId

    /** The support screen shows the chat of a ticket. */
    val isSupportChatOpened: Boolean
        get() = currentCounter != null

    val currentCounter: Int?
        get() {
            val activity = currentActivity ?: createdActivity
            val supportFragment = ((activity as? SimpleApplicationActivity)?.getContentFragment() as? SupportFragment)
                ?: ((activity as? ApplicationActivity)?.getTopFragment() as? SupportFragment)
            // Null when no support screen is shown or its chat shows no ticket.
            val ticketScreen = supportFragment?.model?.chat?.currentChatData ?: return null
            return ticketScreen.ticket.id
        }

    /**
     * True only when at least one resume has been counted and the process lifecycle is started.
     */
    fun isInForeground() = (resumedCountLiveData.value ?: 0) > 0 && inForeground

    /**
     * True while the process lifecycle is started, even between an activity's pause and the next
     * resume.
     */
    fun isApplicationActive() = inForeground

    /** How many times the rate-the-app dialog was opened in this process. */
    var rateAppStarts: Int = 0
        private set

    /** Counts an opening of the rate-the-app dialog. */
    fun trackRateAppStart() {
        rateAppStarts++
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        createdActivities.add(activity)
        val clazz = activity::class.java
        (createdCounts[clazz] ?: 0)
                .plus(1)
                .let { createdCounts.put(clazz, it) }
        (createdCountLiveData.value ?: 0)
            .plus(1)
            .let { createdCountLiveData.value = it }
        createdActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Destroy handling is deferred 2.5 s rather than done at once.
        handler.postDelayed(LifecycleRunnable(0, this, activity), 2_500)
    }

    override fun onActivityPaused(activity: Activity) {
        // Removed at once so a resume arriving during the 2.5 s delay sees an empty set and runs
        // the pending actions.
        resumedActivities.remove(activity)
        handler.postDelayed(ActivityCountRunnable(this, activity), 2_500)
        if (currentActivity == activity) {
            currentActivity = null
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Checked before this activity is added, so actions run only when nothing else was
        // resumed. Clearing afterwards makes each action run once.
        if (resumedActivities.isEmpty()) {
            pendingActions.forEach { it.invoke(activity) }
            pendingActions.clear()
        }
        resumedActivities.add(activity)
        val clazz = activity::class.java
        (resumedCounts[clazz] ?: 0)
            .plus(1)
            .let { resumedCounts.put(clazz, it) }
        // Keeps the count from before this resume.
        previousResumeCount = resumedCountLiveData.value ?: 0
        resumedCountLiveData.value = previousResumeCount + 1
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount = startedCountLiveData.value ?: 0
        startedCountLiveData.value = startedCount + 1
    }

    override fun onActivityStopped(activity: Activity) {
        handler.postDelayed(DelayedStopCheck(this), 2_500)
    }

    override fun onStart(owner: LifecycleOwner) {
        inForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        inForeground = false
    }

}
