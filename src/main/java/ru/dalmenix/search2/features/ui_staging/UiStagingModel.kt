/*
 * Holds the current screen in Compose state, starting at HOME. navToScreen writes the state and
 * curScreen reads it, so composables that read curScreen recompose after navigation.
 */
package ru.dalmenix.search2.features.ui_staging

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import ru.dalmenix.search2.core_ui.data.UiModel
import ru.dalmenix.search2.presentation.ui.screens.ScreenState

class UiStagingModel(application: Application) : UiModel(application) {

    private val curScreenState = mutableStateOf(ScreenState.HOME)

    private fun setCurScreen(state: ScreenState) {
        curScreenState.value = state
    }

    val curScreen: ScreenState
        get() = curScreenState.value

    fun navToScreen(state: ScreenState) {
        setCurScreen(state)
    }

}
