/*
 * Keeps one dialog payload in Compose state, so a screen that reads dialogData recomposes when
 * showDialog or showDialogError sets it and when clearDialog resets it.
 */
package ru.dalmenix.search2.presentation

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import mint.dating.R
import ru.dalmenix.search2.presentation.ui.DialogVO

open class UiModel(application: Application) : AndroidViewModel(application) {
    val context: Context get() = getApplication<Application>().applicationContext

    /** Данные, на основе которых строится диалог */
    private val dialogDataState = mutableStateOf<Any?>(null)
    /**
     * Only this class can write it, and null is the cleared state.
     */
    var dialogData: Any?
        get() = dialogDataState.value
        private set(value) {
            dialogDataState.value = value
        }

    fun showDialog(data: Any) {
        dialogData = data
    }

    fun clearDialog() {
        dialogData = null
    }

    /**
     * Wraps the message in a DialogVO titled with the taborRu string resource.
     */
    fun showDialogError(message: String) {
        showDialog(
            DialogVO(
                title = context.getString(R.string.taborRu),
                message = message
            )
        )
    }
}
