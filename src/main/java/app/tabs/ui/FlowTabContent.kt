/*
 * Lays out the option rows of one filter inside a flow row, with the branch chosen by the filter's
 * subtype. A single-choice filter marks the one row whose optionId equals selectedId. A
 * multi-choice filter marks every row whose id is in selectedIds. Each row's click handler is
 * remembered per option, so the same handler object survives recomposition.
 */
package app.tabs.ui

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import search.filters.SearchChoiceOption
import search.filters.SearchOptionUi

internal class FlowTabContent(
    val state: SearchChoiceOption,
    val onClick: () -> Unit,
    val selectedContent: (SearchChoiceOption, SearchOptionUi) -> Unit,
    val unselectedContent: (SearchChoiceOption, SearchOptionUi) -> Unit,
) : FlowRowContent {

    @Composable
    override fun FlowRowScope.invoke() {
        when (val state = state) {
            is SearchChoiceOption.SingleChoiceOption -> {
                // Options with optionId 0 are skipped, so for options 0, 1 and 2 only rows 1 and 2
                // appear.
                state.options.filter { it.optionId != 0 }.forEach { option ->
                    ResetOptionRow(
                        label = option.label,
                        selected = option.optionId == state.selectedId,
                        onClick = remember(state, onClick, selectedContent, option) {
                            // Single-choice rows get selectedContent, and including option among
                            // the keys gives each row its own handler.
                            ComplaintRequestCallback(
                                state,
                                onClick,
                                selectedContent,
                                option
                            )
                        },
                    )
                }
            }

            is SearchChoiceOption.MultiChoiceOption -> {
                // Every option is shown here, with no id-0 filter, and more than one row can be
                // marked selected.
                state.options.forEach { option ->
                    ResetOptionRow(
                        label = option.label,
                        selected = option.optionId in state.selectedIds,
                        onClick = remember(state, onClick, unselectedContent, option) {
                            // Multi-choice rows get unselectedContent instead of selectedContent.
                            ComplaintViewModel(
                                state,
                                onClick,
                                unselectedContent,
                                option
                            )
                        },
                    )
                }
            }
        }
    }
}
