/*
 * Handles a LiveData change in one of two ways, chosen by i. With 0, it treats the fragment as a
 * DeleteProfileFragment, ignores the value and switches the screen to the instant-removal text.
 * With any other i, it treats the fragment as a SystemEventsFragment and the value as that
 * fragment's event list, and updates the adapter by diff. The casts throw if the fragment or the
 * value does not match the chosen branch.
 */
package app.settings

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import mint.dating.R
import systemevents.SystemEventsAdapter
import systemevents.SystemEventsDiffCallback
import systemevents.SystemEventsFragment
import ru.dalmenix.search2.data.SystemEventData

class ChangeObserver(
    val fragment: Fragment,
    val i: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (i) {
            0 -> {
                val deleteFragment = fragment as DeleteProfileFragment
                deleteFragment.binding.bwDeleteProfile.text = deleteFragment.getString(R.string.delete_profile_delete)

                val willBeRemoved = deleteFragment.getString(R.string.delete_profile_will_be_instantly_removed)
                val taborRu = deleteFragment.getString(R.string.delete_profile_tabor_ru)
                val linkText = SpannableString("$willBeRemoved $taborRu")
                val textColor = deleteFragment.requireContext().getColor(R.color.tabor_base_link_color)
                val description = deleteFragment.binding.tvDescription
                // The span runs from the first occurrence of taborRu to the end of the text. For
                // example, "abc" and "xy" give "abc xy" and color positions 4 to 6. The exclusive
                // ends keep text inserted at either edge uncolored.
                val coloredText = SpannableString(linkText)
                // Colors the link part from its position up to the end of the text.
                coloredText.setSpan(
                    ForegroundColorSpan(textColor),
                    coloredText.indexOf(taborRu),
                    linkText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                description.text = coloredText
                deleteFragment.binding.tvDescription.movementMethod = LinkMovementMethod.getInstance()
                // The description takes the place of tvDescriptionIsDeleted, which isGone removes
                // from the layout.
                deleteFragment.binding.tvDescription.isVisible = true
                deleteFragment.binding.tvDescriptionIsDeleted.isGone = true
            }
            else -> {
                val eventsFragment = fragment as SystemEventsFragment
                @Suppress("UNCHECKED_CAST")
                val newData = value as List<SystemEventData>?
                val adapter = eventsFragment.binding.recyclerView.adapter as SystemEventsAdapter
                // A null list is treated as empty, so the adapter is cleared rather than left
                // stale.
                val items = newData ?: emptyList()
                val diffCallback = SystemEventsDiffCallback(adapter, items)
                val diffResult = DiffUtil.calculateDiff(diffCallback)
                // The diff is computed while systemEvents still holds the old list. Only then is
                // the list swapped and the changes dispatched as item-level notifications.
                adapter.systemEvents = items
                diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
            }
        }
    }
}
