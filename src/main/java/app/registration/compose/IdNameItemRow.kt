/*
 * Renders one IdNameData entry of a lazy list as a full-width text row that reports the tapped
 * item back to the caller.
 */
package app.registration.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dalmenix.structures.IdNameData

/** Строка списка: имя пункта, выбор по нажатию. */
@Composable
fun LazyItemScope.IdNameItemRow(items: List<IdNameData>, i: Int, onItemSelected: (IdNameData) -> Unit) {
    // Indexing throws if i is outside items, so the index must come from the same list the lazy
    // layout counts.
    val item = items[i]
    // Padding comes before clickable, so the tap area is the padded content only and not the 16 by
    // 8 dp margin around it.
    Text(
        text = item.name,
        modifier = Modifier
            .animateItem()
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickable { onItemSelected(item) },
    )
}
