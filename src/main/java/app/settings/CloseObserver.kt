package app.settings

import androidx.lifecycle.Observer
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search.services.TransitionManager

/** The profile is deleted: the app starts over on the login screen, as the older copy of this screen does. */
class CloseObserver(private val fragment: DeleteProfileFragment) : Observer<Void?> {
    override fun onChanged(value: Void?) {
        val context = fragment.context ?: return
        ServiceLocator.getService(TransitionManager::class.java).restart(context)
    }
}
