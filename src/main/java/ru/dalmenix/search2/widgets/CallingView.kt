/*
 * Hosts Compose content in a classic view and shows a CallingTimer for a name and a duration
 * inside AppTheme. Both values are held in Compose state, so setName and setDurationSec called
 * from view code trigger recomposition with the new values.
 */
package ru.dalmenix.search2.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import app.listeners2.CallingTimer
import app.theme.AppTheme

class CallingView(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs, 0) {
    val nameState = mutableStateOf("")
    /**
     * Holds the duration in seconds, exactly as passed to setDurationSec.
     */
    val durationState = mutableLongStateOf(0L)


    @Composable
    override fun Content() {
        AppTheme {
            // Name and duration are read on every composition, so it shows the current values.
            CallingTimer(nameState.value, durationState.longValue)
        }
    }

    fun setName(name: String) {
        nameState.value = name
    }

    fun setDurationSec(durationSec: Long) {
        durationState.longValue = durationSec
    }

}
