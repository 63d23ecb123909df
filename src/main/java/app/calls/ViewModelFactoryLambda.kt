package app.calls

import tasks.PendingTask
import yads.AdTask

// Kind 0 creates the call history view model; the other kinds run unrelated actions.
class ViewModelFactoryLambda(private val kind: Int, private val target: Any?) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // Needs the fragment attached to an activity; requireActivity throws otherwise.
        0 -> CallHistoryViewModel((target as CallHistoryFragment).requireActivity().application)
        1 -> AdTask.resultOf(target as AdTask)
        else -> {
            (target as PendingTask).execute()
            // Returns Unit so this branch still yields an Any? value.
            Unit
        }
    }
}
