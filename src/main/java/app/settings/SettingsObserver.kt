package app.settings

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import ru.dalmenix.search2.data.ProfileData
import systemevents.SystemEventsFragment

/**
 * Shared observer: type 0 watches the profile of [RemoveProfileRewardsViewModel],
 * any other type the refresh state of [SystemEventsFragment].
 */
internal class SettingsObserver(val type: Int, val owner: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            // Type 0 requires a RemoveProfileRewardsViewModel owner; a mismatched owner fails this
            // cast.
            0 -> { owner as RemoveProfileRewardsViewModel
                value as ProfileData
                // Missing profile info counts as not removed.
                owner.profileRemoved = value.profileInfo?.removedLong ?: false
                if (owner.profileRemoved) {
                    owner.deletedEvent.setValue(null)
                } else {
                    owner.instantRemovalEvent.value = null
                }
            }
            else -> { owner as SystemEventsFragment
                // Null hides the empty view just like false.
                val isVisible = value as Boolean?
                owner.binding.emptyListHintView.isVisible = isVisible == true
                // Every change ends the pull-to-refresh spinner, whatever the value.
                owner.binding.swipeRefreshView.isRefreshing = false
            }
        }
    }
}
