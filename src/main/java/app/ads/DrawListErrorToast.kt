/*
 * Reads the load state from dataState and, when its b field is a g1_2.a_2 error, shows a long
 * toast with that error's message in the fragment's context. Each branch reads the same field.
 */
package app.ads

import android.widget.Toast
import y6.g1_2
import z6.c_2

class DrawListErrorToast(
    private val dataState: c_2<Any?>,
    private val fragment: ListScreenFragment,
) {
    fun show() {
        val loadState = dataState.e()
        val first = loadState.a
        val second = loadState.b
        val third = loadState.c
        val error = if (first is g1_2.a_2) {
            second as? g1_2.a_2
        } else if (third is g1_2.a_2) {
            second as? g1_2.a_2
        } else {
            second as? g1_2.a_2
        }

        // No toast appears when b is not an error; a null message falls back to the fixed text.
        error?.let {
            Toast.makeText(
                fragment.context,
                it.b.message ?: "Some error",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
