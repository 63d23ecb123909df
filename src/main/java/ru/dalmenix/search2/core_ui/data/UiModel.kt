/*
 * Base view model that keeps at most one dialog in Compose state, so the UI recomposes when a
 * dialog is shown or cleared.
 */
package ru.dalmenix.search2.core_ui.data

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import ru.dalmenix.search.R
import ru.dalmenix.search2.getLocalErrorMessage
import ru.dalmenix.search2.presentation.ui.DialogVO

open class UiModel(application: Application) : AndroidViewModel(application) {

    val context: Context get() = getApplication<Application>().applicationContext
    /**
     * Typed Any?, so any dialog model fits, and null means no dialog.
     */
    private val dialogDataState = mutableStateOf<Any?>(null)

    private fun setDialogData(data: Any?) {
        dialogDataState.value = data
    }

    val dialogData get() = dialogDataState.value

    fun clearDialog() = setDialogData(null)

    /**
     * Replaces any dialog already shown.
     */
    fun showDialog(data: Any) = setDialogData(data)

    /**
     * Passes the text through getLocalErrorMessage and shows it with the stop picture and a close
     * label, and the close action does nothing.
     */
    fun showDialogError(message: String) =
        showDialog(
            DialogVO(
                pictureId = R.drawable.pic_stop,
                message = context.getLocalErrorMessage(message),
                closeLabel = context.getString(R.string.base_close),
                closeAction = {},
            )
        )
}
