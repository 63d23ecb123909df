/*
 * Adds the current screen to the dialog state of UiModel. It starts at ScreenState.HOME, is held
 * in Compose state and changes only through navToScreen.
 */
package ru.dalmenix.search2.presentation

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import ru.dalmenix.search2.presentation.ui.screens.ScreenState

class UiStagingModel(application: Application) : UiModel(application) {
    /** Текущая страница */
    private val curScreenState = mutableStateOf(ScreenState.HOME)
    var curScreen: ScreenState
        get() = curScreenState.value
        private set(value) {
            curScreenState.value = value
        }
    fun navToScreen(state: ScreenState) {
        curScreen = state
    }
}
