/*
 * Models one advanced search filter as either a single choice or a multiple choice. Both kinds
 * build a default id from a kind prefix plus the key's name, and both work out selectedCount from
 * their selection.
 */
package search.filters

sealed interface SearchChoiceOption {
    val id: String
    val label: String
    val isVip: Boolean
    val isLocked: Boolean
    val isExpanded: Boolean
    val selectedCount: Int

    data class SingleChoice(
        override val label: String,
        val key: AdvancedSingleChoiceKey,
        val value: String,
        val selectedId: Int,
        val options: ArrayList<SearchOptionUi>,
        override val isVip: Boolean = false,
        override val isLocked: Boolean = false,
        override val isExpanded: Boolean = true,
        override val id: String = buildString {
            /**
             * For a key whose name is X, the default id is "single:X". A multi choice with the
             * same key name gets "multi:X", so the two kinds never share an id.
             */
            append("single:")
            append(key.name)
        },
    ) : SearchChoiceOption {
        // A selectedId of 0 means nothing is selected. Any other value counts as exactly one
        // selection.
        override val selectedCount: Int = if (selectedId == 0) 0 else 1
    }

    data class MultiChoice(
        override val label: String,
        val key: AdvancedMultiChoiceKey,
        val value: String,
        val selectedIds: Set<Int>,
        val options: List<SearchOptionUi>,
        override val isVip: Boolean = false,
        override val isLocked: Boolean = false,
        override val isExpanded: Boolean = true,
        override val id: String = buildString {
            append("multi:")
            append(key.name)
        },
    ) : SearchChoiceOption {
        // Counts the ids in the set. Because it is a set, a repeated id counts only once.
        override val selectedCount: Int = selectedIds.size
    }
}
