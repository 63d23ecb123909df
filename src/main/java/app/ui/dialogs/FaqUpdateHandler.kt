package app.ui.dialogs

import android.view.View
import androidx.lifecycle.viewModelScope
import app.photoviewer.PhotoViewerAction
import app.status.NewStatusCommentListViewModel
import fragment.tests.TestsFragment
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.dalmenix.search2.data.tests.TestData

// Callback shared by several screens; [type] selects which one it serves.
class FaqUpdateHandler(val type : Int, val receiver : Any) : Function1<Any?, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value : Any?) : Any = when (type) {
        0 -> {
            val fragment = receiver as FaqFragment
            // Null counts as false, so a cleared flag hides the progress view.
            fragment.viewBinding.value.popProgressView.visibility = if ((value as Boolean?) == true) View.VISIBLE else View.GONE
            Unit
        }
        1 -> {
            val fragment = receiver as TestsFragment
            val insertion = value as Pair<Int, TestData>?
            if (insertion != null) {
                val adapter = fragment.mAdapter
                val item = insertion.second
                val position = insertion.first
                val items = adapter.items
                // A position equal to size appends at the end; any other out-of-range position is
                // dropped without notice.
                if (position >= 0 && position <= items.size) {
                    items.add(position, item)
                    adapter.notifyItemInserted(position)
                }
            }
            Unit
        }
        2 -> {
            val callback = receiver as (Any?) -> Any?
            val text = value as String
            callback(PhotoViewerAction.Text(text))
            Unit
        }
        else -> {
            val viewModel = receiver as NewStatusCommentListViewModel
            val uiState = viewModel.uiState
            // A null value throws here, unlike the nullable casts in the other branches.
            if (value as Boolean) {
                viewModel.retryDelay = 2000L
                // While a load runs the state is left alone; otherwise it is rebuilt from the
                // cached items, or an empty list when none are cached.
                if (!viewModel.isLoading) {
                    val items = viewModel.profileStore.observeItems(viewModel.statusId).value ?: emptyList()
                    uiState.update { viewModel.buildState(it, items, true) }
                }
            } else if (!viewModel.isLoading && !uiState.value.isRetrying) {
                viewModel.retryJob = viewModel.viewModelScope.launch { viewModel.retryFirstPage() }
            }
            Unit
        }
    }
}
