/*
 * Kind 0 appends an observed profile list to GiveGiftFragment's adapter. Any other kind treats the
 * value as a loading flag and shows or hides a PopProgressWidget.
 */
package app.pririnor

import androidx.lifecycle.Observer
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.widgets.PopProgressWidget

class ListOrProgressObserver(val kind: Int, val owner: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = owner as GiveGiftFragment
                var profiles = value as List<ProfileData>?
                val adapter = fragment.adapter
                // With no adapter yet, the emitted profiles are dropped and never kept for later.
                if (adapter != null) {
                    if (profiles == null) profiles = emptyList()
                    val prevSize = adapter.profiles.size
                    // Profiles are appended, not replaced, and a null list appends nothing. Only
                    // the whole appended range is announced as inserted.
                    adapter.profiles.addAll(profiles)
                    // With 5 rows already present and 3 arriving, this reports an insert of 3 rows
                    // starting at position 5.
                    adapter.notifyItemRangeInserted(prevSize, profiles.size)
                }
            }

            else -> {
                // Any kind other than 0 lands here, so the owner must be a PopProgressWidget.
                val progressWidget = owner as PopProgressWidget
                val isLoading = value as Boolean?
                progressWidget.setVisible(java.lang.Boolean.TRUE == isLoading)
            }
        }
    }
}
