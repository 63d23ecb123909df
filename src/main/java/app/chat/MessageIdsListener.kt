/*
 * Filters reported message ids to positive values and, only when the result differs from the
 * stored list, stores it and restarts the visible-messages job on IO.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MessageIdsListener(private val viewModel: ChatViewModel) : (List<Long>) -> Unit {
    override fun invoke(ids: List<Long>) {
        val filtered = ArrayList<Long>()
        for (id in ids) {
            if (id > 0L) {
                filtered.add(id)
            }
        }
        val immutableList = sm.t_2.C(filtered)

        // Example: ids [0, 5, 7] filter to [5, 7]; if that equals the stored list, nothing is
        // cancelled or launched.
        if (immutableList != viewModel.messageIds) {
            viewModel.messageIds = immutableList

            viewModel.visibleJob?.cancel()

            // An empty result still cancels the old job but starts none.
            if (immutableList.isNotEmpty()) {
                viewModel.visibleJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                    visibleMessagesChanged(viewModel, immutableList)
                }
            }
        }
    }
}
