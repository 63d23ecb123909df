/*
 * Wraps SympathyEmptyScene in a classic Android View so that view-based layouts can show the empty
 * state. The label, button text and click handler are Compose state, so changing them after the
 * view is attached recomposes the scene. The description is always passed as null.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.components

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import ru.dalmenix.search2.core_ui.theme.MainTheme

class SympathyEmptySceneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {
    var text: String? by mutableStateOf(null)
    var buttonText: String? by mutableStateOf(null)
    /**
     * Starts as a no-op, so a button shown before a listener is set does nothing when tapped.
     */
    private var onClick: () -> Unit by mutableStateOf<() -> Unit>({})

    @Composable
    override fun Content() {
        MainTheme {
            SympathyEmptyScene(
                text = text,
                description = null,
                buttonText = buttonText,
                onClick = onClick
            )
        }
    }

    fun setOnButtonClickListener(listener: () -> Unit) {
        onClick = listener
    }
}
