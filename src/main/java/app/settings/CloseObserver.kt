package app.settings

import androidx.lifecycle.Observer

/** The profile is deleted: the app starts over on the main screen in a new task. */
class CloseObserver(private val fragment: DeleteProfileFragment) : Observer<Void?> {
    override fun onChanged(value: Void?) {
        val context = fragment.context ?: return
        fragment.transition.openMainScreenClearTask(context)
    }
}
