package app.settings

import androidx.lifecycle.Observer
import ru.dalmenix.search2.commands.PostRemoveRewardsCommand

/** The reward was taken: the reason's dialog, while it is still shown, tells which one. */
class RewardsObserver(private val fragment: DeleteProfileFragment) : Observer<PostRemoveRewardsCommand.Type?> {
    override fun onChanged(value: PostRemoveRewardsCommand.Type?) {
        val type = value ?: return
        fragment.deleteProfileDialog?.takeIf { it.isAdded }?.onAlternativeSuccess(type)
    }
}
