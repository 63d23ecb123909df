/*
 * The quick pay dialog shows one radio row per plan and keeps the picked plan's id as local
 * composition state; the buy button passes that id to onCreateOrder. The caller supplies the plans
 * and the first pick through QuickPayArgs. Both dismissing and ordering are callbacks only, so the
 * caller decides when the dialog stops being composed.
 */
package app.vip

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import mint.dating.R
import ru.dalmenix.search2.data.Subscription

/** The quick pay dialog of the VIP plan list. */
internal object ClickTextView {

    /** The plans the dialog offers and the one picked when it opens. */
    data class QuickPayArgs(val plans: List<Subscription>, val selectedId: String)

    /**
     * Lists the plans with their length and price; the buy button orders the picked plan, and
     * dismissing closes the dialog.
     */
    @Composable
    fun QuickPayDialog(args: QuickPayArgs, onDismiss: () -> Unit, onCreateOrder: (String) -> Unit) {
        /**
         * The context is read here, in composable scope, because getUiStruct needs it inside the
         * plan loop below.
         */
        val context = LocalContext.current
        /**
         * Keyed on args, a data class compared by equals: a new plan list or a new first pick
         * resets the choice to args.selectedId. Equal args keep the user's choice across
         * recompositions.
         */
        var selectedId by remember(args) { mutableStateOf(args.selectedId) }
        /**
         * The buy button does not close the dialog itself; it stays shown until the caller stops
         * composing it.
         */
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(stringResource(R.string.vip_status_purchase_title)) },
            text = {
                Column {
                    // An empty plan list shows no rows, yet the buy button still sends the first
                    // pick from args.
                    args.plans.forEach { plan ->
                        val ui = plan.getUiStruct(context, asDays = false)
                        // The whole row is selectable, so a tap on its text also picks the plan.
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .selectable(selected = plan.id == selectedId, onClick = { selectedId = plan.id }),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // onClick is null because the row's selectable takes the tap, so the
                            // button never handles a click of its own.
                            RadioButton(selected = plan.id == selectedId, onClick = null)
                            Column {
                                Text(ui.duration)
                                Text(ui.priceText)
                            }
                        }
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = { onCreateOrder(selectedId) }) { Text(stringResource(R.string.base_buy_vip)) }
            },
        )
    }
}
