/*
 * Emits VipItem for one subscription in a lazy list item, passing the selected option and
 * selection callback through unchanged.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.dalmenix.search2.data.Subscription

@Composable
internal fun LazyItemScope.VipItemContent(
    subItem: Subscription,
    selectedOption: String,
    onOptionSelected: (String) -> Unit,
) {
    VipItem(
        subItem = subItem,
        selectedOption = selectedOption,
        onOptionSelected = onOptionSelected,
    )
}
