package ru.dalmenix.search2.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import app.listeners2.ConnectionLostContent
import app.theme.ApplyAppTheme
/**
 * Compose host that shows ConnectionLostContent inside the app theme.
 */
class ConnectionLostView(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs) {

    private val visibleState = mutableStateOf(true)

    init {
        // The attribute array is empty, so nothing is read before the TypedArray is recycled.
        context.theme.obtainStyledAttributes(attrs, IntArray(0), 0, 0).recycle()
    }

    @Composable
    override fun Content() {
        ApplyAppTheme {
            ConnectionLostContent(this)
        }
    }

    fun setVisible(isVisible: Boolean) {
        visibleState.value = isVisible
    }
}
