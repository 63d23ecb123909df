/*
 * Prepares a chat image for upload on a background thread. Back on the main thread, it either
 * writes an aspect or size error into the chat mode or launches a coroutine that posts the
 * prepared bytes. doInBackground hands its errors to onPostExecute through two fields, and each
 * concrete subclass must also be a ChatStateTask.
 */
package app.uistate

import android.os.AsyncTask
import androidx.lifecycle.viewModelScope
import app.chat.ChatStateTask
import app.chat.PostAttachmentCoroutine
import kotlinx.coroutines.launch
import mint.dating.R
import org.quanotro.BitmapController

internal abstract class ImageUploadTask : AsyncTask<Any?, Any?, Any?>() {
    /**
     * doInBackground sets at most one of these per run, and onPostExecute reads them to choose its
     * branch.
     */
    private var sizeError: BitmapController.InvalidSizeError? = null
    private var aspectError: BitmapController.InvalidAspectError? = null

    /**
     * Expects params[0] to be the raw image ByteArray. It returns null when a validation error was
     * caught, and any other exception propagates.
     */
    override fun doInBackground(vararg params: Any?): Any? {
        var result: BitmapController.PreparedData? = null
        try {
            result = BitmapController.createBytesForUploadingChatImage(params[0] as ByteArray)
        } catch (e: BitmapController.InvalidAspectError) {
            aspectError = e
        } catch (e: BitmapController.InvalidSizeError) {
            sizeError = e
        }
        return result
    }

    /**
     * Aspect errors are checked before size errors. The success branch runs only when neither
     * field is set, so result is a PreparedData there.
     */
    override fun onPostExecute(result: Any?) {
        super.onPostExecute(result)
        if (aspectError != null) {
            // The cast assumes the subclass implements ChatStateTask, which supplies the view
            // model and the mode.
            val state = this as ChatStateTask
            val viewModel = state.viewModel
            val stateLiveData =
                viewModel.messagesLiveData
            val oldState = stateLiveData.value
            if (oldState != null) {
                val mode = state.mode
                mode.dialogualIsOpened = false
                mode.errorText = viewModel.context()
                    .getString(R.string.invalid_image_aspect)
                mode.inProgress = false
                // Setting the same value again makes LiveData notify its observers, so they redraw
                // with the changed mode.
                stateLiveData.value = oldState
                viewModel.refreshState()
            }
        } else if (sizeError != null) {
            val size = sizeError!!.size
            val state = this as ChatStateTask
            val viewModel = state.viewModel
            val stateLiveData =
                viewModel.messagesLiveData
            val oldState = stateLiveData.value
            if (oldState != null) {
                val mode = state.mode
                mode.dialogualIsOpened = false
                mode.errorText = viewModel.context()
                    .getString(R.string.invalid_image_size, size)
                mode.inProgress = false
                stateLiveData.value = oldState
                viewModel.refreshState()
            }
        } else {
            val preparedData = result as BitmapController.PreparedData
            val data = preparedData.data
            val width = preparedData.width
            val height = preparedData.height
            val task = this as ChatStateTask
            val viewModel = task.viewModel
            // The coroutine runs in viewModelScope, so posting is cancelled when the view model is
            // cleared.
            viewModel.viewModelScope.launch(
                block = PostAttachmentCoroutine(
                    viewModel,
                    task.mode,
                    data,
                    width,
                    height
                )
            )
        }
    }
}
