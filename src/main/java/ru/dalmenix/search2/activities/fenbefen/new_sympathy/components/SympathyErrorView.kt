/*
 * Wraps the SympathyError composable in a classic Android View so view-based screens can host it.
 * header, text and buttonText are Compose state, so assigning them redraws the view, and a null
 * value shows as an empty string.
 */
package ru.dalmenix.search2.activities.fenbefen.new_sympathy.components

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import kotlin.jvm.JvmOverloads
import ru.dalmenix.search2.core_ui.theme.MainTheme

class SympathyErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    var header by mutableStateOf<String?>(null)
    var text by mutableStateOf<String?>(null)
    var buttonText by mutableStateOf<String?>(null)
    /**
     * This is a plain field, not Compose state. Content reads it only while composing, so a
     * listener set after the first composition is picked up at the next recomposition, for example
     * when header changes.
     */
    private var onClick = {}

    @Composable
    override fun Content() {
        MainTheme {
            SympathyError(
                title = header.orEmpty(),
                text = text.orEmpty(),
                buttonText = buttonText.orEmpty(),
                onButtonClick = onClick,
            )
        }
    }

    fun setOnButtonClickListener(listener: () -> Unit) {
        onClick = listener
    }
}
