/*
 * Holds one observable Compose state value for the screen to read. showError fills it with a
 * dialog built from a localized message, a stop picture and a close label.
 */
package app.ui.flags

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import app.links.localizeErrorMessage
import connectivity.ConnectivityAndroidViewModel
import mint.dating.R

open class BaseViewModel(application: Application) : ConnectivityAndroidViewModel(application) {

    /**
     * Untyped slot that starts as null; Compose readers recompose whenever setState replaces it.
     */
    val state = mutableStateOf<Any?>(null)

    fun requireAppContext(): Context {
        return getApplication<Application>().applicationContext
    }

    fun setState(dialogInfo: Any?) {
        state.value = dialogInfo
    }

    /**
     * Uses the raw message when localizeErrorMessage returns null; the close action does nothing.
     */
    fun showError(message: String) {
        setState(
            dialog.DialogData2(
                message = localizeErrorMessage(requireAppContext(), message) ?: message,
                pictureId = R.drawable.pic_stop,
                closeLabel = requireAppContext().getString(R.string.base_close),
                closeAction = {}
            )
        )
    }
}
