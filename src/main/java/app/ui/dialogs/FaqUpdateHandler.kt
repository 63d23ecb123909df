package app.ui.dialogs

import android.view.View
import androidx.lifecycle.viewModelScope
import app.photoviewer.PhotoViewerAction
import app.status.NewStatusCommentListViewModel
import kotlinx.coroutines.launch
import app.status.firstPageRetry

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
        2 -> {
            val callback = receiver as (Any?) -> Any?
            val text = value as String
            callback(PhotoViewerAction.CopyCommentText(text))
            Unit
        }
        else -> {
            val viewModel = receiver as NewStatusCommentListViewModel
            // A null value throws here, unlike the nullable casts in the other branches.
            if (value as Boolean) {
                // A loaded first page starts the retry delay again from 2 seconds.
                viewModel.pollIntervalMillis = 2000L
            } else if (viewModel.timerHandle?.isActive != true) {
                // A failed load is retried after the current delay unless a retry already waits.
                viewModel.timerHandle = viewModel.viewModelScope.launch { firstPageRetry(viewModel) }
            }
            Unit
        }
    }
}
