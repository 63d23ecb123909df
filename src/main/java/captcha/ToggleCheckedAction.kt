/*
 * Flips a boolean state and then raises flag e on the layout state holder.
 */
package captcha

import androidx.compose.runtime.MutableState

class ToggleCheckedAction(private val checked: MutableState<Boolean>, private val layoutStateHolder: k4.o_2) : () -> Unit {
    override fun invoke() {
        checked.value = !checked.value
        layoutStateHolder.e = true
    }
}
