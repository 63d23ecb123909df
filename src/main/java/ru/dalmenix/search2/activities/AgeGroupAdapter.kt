/*
 * Binds a SelectWidget to a fixed list of age groups, where the widget's selected id is a position
 * in ALLOWED_GROUPS. On construction, the adapter fills the widget with titles from a string array
 * resource and selects the first allowed group. After that, getAgeGroup and setAgeGroup convert
 * between groups and positions through the private Strategy.
 */
package ru.dalmenix.search2.activities

import android.content.Context
import ru.dalmenix.search.R
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.search2.widgets.SelectWidget

class AgeGroupAdapter(select: SelectWidget) {
    private interface Strategy {
        fun setItems(items: List<String>)
        fun getIndex(): Int
        fun setIndex(index: Int)
    }

    private class SelectStrategy(private val select: SelectWidget) : Strategy {
        override fun setItems(items: List<String>) {
            // Item ids are list positions, which is what getIndex and setIndex depend on.
            select.setItems(items.mapIndexed { index, s -> IdNameData(index, s) })
        }

        override fun getIndex(): Int {
            return select.selectedId
        }

        override fun setIndex(index: Int) {
            select.selectedId = index
        }
    }

    private val mContext: Context = select.context
    private val mStrategy: Strategy
    fun getAgeGroup(): AgeGroup = ageGroupFromIndex(mStrategy.getIndex())

    fun setAgeGroup(ageGroup: AgeGroup) {
        val ageGroupIndex = ageGroupToIndex(ageGroup)
        // A group not in ALLOWED_GROUPS gives -1 and leaves the current selection unchanged.
        if (ageGroupIndex >= 0) {
            mStrategy.setIndex(ageGroupIndex)
        }
    }

    private fun ageGroupFromIndex(index: Int): AgeGroup {
        // An id outside the list, such as -1 or 8, yields G_UNKNOWN.
        return ALLOWED_GROUPS.getOrNull(index) ?: AgeGroup.G_UNKNOWN
    }

    private fun ageGroupToIndex(ageGroup: AgeGroup): Int {
        return ALLOWED_GROUPS.indexOf(ageGroup)
    }


    private fun createAgeGroupVariants(): List<String> {
        val titles = mContext.resources.getStringArray(R.array.age_groups)
        // Titles are looked up at ordinal minus one, so entry 0 of the array belongs to the
        // constant with ordinal 1.
        return ALLOWED_GROUPS.map { titles[it.ordinal - 1] }
    }

    /**
     * This block runs after mContext is assigned, because Kotlin runs initializers in textual
     * order.
     */
    init {
        val strategy: Strategy = SelectStrategy(select)
        mStrategy = strategy
        mStrategy.setItems(createAgeGroupVariants())
        setAgeGroup(ALLOWED_GROUPS[0])
    }

    companion object {
        private val ALLOWED_GROUPS = listOf(
            AgeGroup.G_BEFORE_25,
            AgeGroup.G_20_30,
            AgeGroup.G_25_35,
            AgeGroup.G_30_35,
            AgeGroup.G_30_40,
            AgeGroup.G_35_45,
            AgeGroup.G_40_45,
            AgeGroup.G_45_OVER
        )
    }
}
