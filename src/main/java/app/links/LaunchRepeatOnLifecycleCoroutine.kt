/*
 * execute runs the block through repeatOnLifecycle at CREATED, so it starts once the activity is
 * created, is cancelled on destruction, and execute then returns.
 */
package app.links

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import ru.dalmenix.search2.activities.application.ApplicationActivity

internal class LaunchRepeatOnLifecycleCoroutine(
    private val activity: ApplicationActivity,
    private val flow: suspend CoroutineScope.() -> Unit,
) {
    suspend fun execute() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED, flow)
    }
}
