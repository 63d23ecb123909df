/*
 * Shares one observer between two screens by kind: 0 fills the registration fragment's city list,
 * while other kinds toggle loading progress on the interests list.
 */
package registration2

import androidx.lifecycle.Observer
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.activities.feeds.settings.FeedsSettingsActivity

class ListAndLoadingObserver(
    private val kind: Int,
    private val target: Any
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val p = target as RegistrationMainFragment
                // A null list shows as empty.
                p.binding.cityTextView.items = (value as List<IdNameData>?) ?: emptyList()
            }

            else -> {
                val activity = target as FeedsSettingsActivity
                // Null counts as not loading.
                activity.binding.rvInterests.setLoadingProgress((value as Boolean?) == true)
            }
        }
    }
}
