/*
 * Draws a dialog fragment's body with Compose. Subclasses supply DrawDialog, and onCreateView
 * wraps it in a padded Box inside a compose view. That view gives Compose the fragment's dialog
 * window as its DialogWindowProvider. Content is composed only once setContent has run, and it is
 * disposed when the view leaves the window.
 */
package ru.dalmenix.search2.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.R
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import androidx.fragment.app.DialogFragment

abstract class ComposeDialogFragmentBridge : DialogFragment() {
    /**
     * Stored in the view's tag under a Compose id; a read gives true when no Boolean has been set.
     */
    internal var DialogFragmentComposeView.consumeWindowInsets: Boolean
        set(value) { setTag(R.id.consume_window_insets_tag, value) }
        get() = getTag(R.id.consume_window_insets_tag) as? Boolean ?: true

    @Composable
    abstract fun DrawDialog()

    /**
     * Hook that runs at the start of onCreateView, before the compose view is built.
     */
    open fun onBeforeCreateDialog(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, ru.dalmenix.search.R.style.RoundedCornersDialog)
        // Not cancelable, so the back key and taps outside do not dismiss the dialog.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        onBeforeCreateDialog(savedInstanceState)
        val context = requireContext()
        val view =
            DialogFragmentComposeView(context) { dialog ?: Dialog(requireContext()) }.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                setContent {
                    Box(modifier = Modifier.padding(24.dp)) {
                        DrawDialog()
                    }
                }
            }
        return view
    }

    class DialogFragmentComposeView(context: Context, private val dialogProvider: () -> Dialog) :
        AbstractComposeView(context), DialogWindowProvider {

        /**
         * Looked up on each access; throws if the dialog has no window.
         */
        override val window: Window get() = dialogProvider().window!!
        /**
         * Stays false until setContent runs, so attaching the view before content is set creates
         * no composition.
         */
        override val shouldCreateCompositionOnAttachedToWindow get() = shouldCreateComposition
        private var shouldCreateComposition = false

        override fun getAccessibilityClassName(): CharSequence = ComposeView::class.java.name

        /**
         * Held in snapshot state, so a later setContent call recomposes with the new content.
         */
        private var composeContent: (@Composable () -> Unit)? by mutableStateOf(null)

        fun setContent(content: @Composable () -> Unit) {
            shouldCreateComposition = true
            this.composeContent = content
            if (isAttachedToWindow) {
                createComposition()
            }
        }

        @Composable
        override fun Content() {
            composeContent?.invoke()
        }
    }
}
