/*
 * Hosts the shared no-internet banner as a Compose view; because visibility lives in Compose
 * state, setVisible recomposes Content and adds or removes the banner.
 */
package ru.dalmenix.search2.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import app.listeners2.NoInternetContent
import app.theme.ApplyAppTheme
/**
 * Compose host that shows the no-internet banner inside the app theme while it is set visible.
 */
class ConnectionLostView(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs) {

    /**
     * Starts true, so the banner shows until setVisible(false) is called.
     */
    private val visibleState = mutableStateOf(true)

    init {
        context.theme.obtainStyledAttributes(attrs, IntArray(0), 0, 0).recycle()
    }

    @Composable
    override fun Content() {
        ApplyAppTheme {
            if (visibleState.value) {
                NoInternetContent()
            }
        }
    }

    fun setVisible(isVisible: Boolean) {
        visibleState.value = isVisible
    }
}
