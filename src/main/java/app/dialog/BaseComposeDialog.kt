/*
 * Hosts Compose UI inside a dialog fragment. onCreate applies a rounded-corner style and blocks
 * dismissal. onCreateView returns a ComposeHost that renders the subclass's drawContent.
 * ComposeHost keeps that content in Compose state and builds a composition only once content is
 * set. It hands the dialog's window to Compose through DialogWindowProvider.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.window.DialogWindowProvider
import connectivity.BaseConnectivityDialog
import mint.dating.R

abstract class BaseComposeDialog : BaseConnectivityDialog() {
    @Composable
    abstract fun drawContent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate so the style is in place before the dialog is built; isCancelable false
        // stops back presses and outside taps from dismissing it.
        setStyle(STYLE_NORMAL, R.style.RoundedCornersDialog)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The lambda defers dialog!! until Compose asks for the window, by which point the
        // fragment has created its dialog.
        return ComposeHost(requireContext()) { dialog!! }.apply {
            // The composition is disposed when the view detaches from the window.
            val strategy = ViewCompositionStrategy.DisposeOnDetachedFromWindow
            setViewCompositionStrategy(strategy)
            setContent { drawContent() }
        }
    }

    class ComposeHost(context: Context, private val dialogProvider: () -> Dialog) :
        AbstractComposeView(context), DialogWindowProvider
    {
        // Stays false until setContent runs, so attaching the view earlier creates no empty
        // composition.
        private var shouldCreateComposition: Boolean = false
        private val contentState: MutableState<(@Composable () -> Unit)?> = mutableStateOf(value = null)

        @Composable
        override fun Content() {
            contentState.value?.invoke()
        }

        override val shouldCreateCompositionOnAttachedToWindow: Boolean
            get() = shouldCreateComposition

        override val window: Window
            get() = dialogProvider().window!!

        fun setContent(content: @Composable () -> Unit) {
            shouldCreateComposition = true
            contentState.value = content
            // When the view is not yet attached, AbstractComposeView creates the composition on
            // attach because the flag is now true.
            if (isAttachedToWindow) {
                createComposition()
            }
        }

        override fun getAccessibilityClassName(): CharSequence {
            return "androidx.compose.ui.platform.ComposeView"
        }
    }
}
