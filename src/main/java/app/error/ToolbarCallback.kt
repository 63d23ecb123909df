package app.error

import androidx.compose.runtime.MutableState

/**
 * Type 0 shows the progress view only for true, so null hides it; any other type sets a string value.
 */
internal class ToolbarCallback(
    private val type: Int,
    private val target: Any)
    : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (type) {
            0 -> {
                val self = target as SelectGiftFragment
                val visible = arg as Boolean?
                self.binding.popProgressView.setVisible(visible == true)
            }
            else -> {
                val self = target as MutableState<String>
                val state = arg as String
                self.value = state
            }
        }
    }
}
