/*
 * Fills a lazy list with one item per entry of itemsState. invoke is the LazyListScope builder: it
 * registers that many items and hands each index, together with the shared list, scroll, section
 * and age-range states, to ProfileInfoLazyColumnContentItem, which composes the row.
 */
package app.profile.edit2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import l2.r_2
import androidx.compose.runtime.b2_2
import profilesections.ProfileSection
import profilesections.SectionParams

/**
 * Последовательность всех разделов редактирования информации профиля:
 * по элементу списка на каждую запись itemsState.
 * @param sectionParams параметры для данной секции
 */
class ProfileInfoLazyColumnContent(
    val itemsState: State<List<ProfileSection>>,
    val listState: b2_2,
    val sectionParams: SectionParams,
    val scrollState: r_2,
    val rangeState: MutableState<ProfileInfoAgeState>
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        with(listScope) {
            // The count comes from itemsState.value at the time the builder runs; each row
            // receives the state and its index rather than the entry itself.
            items(
                count = itemsState.value.count()
            ) { index ->
                ProfileInfoLazyColumnContentItem(
                    index,
                    itemsState,
                    listState,
                    sectionParams,
                    scrollState,
                    rangeState
                )
            }
        }
    }
}
