/*
 * Function object whose case field selects the behaviour and how first, second and third are cast.
 */
package app.chat.ui

import android.view.View
import yads.ds_2
import yads.pp_2

class ChatLambda(
    val first: Any,
    val second: Any,
    val third: Any,
    val case: Int,
) : (Any) -> Any? {

    override fun invoke(arg: Any): Any? {
        var o: Any? = arg
        when (case) {
            0 -> {

                val view = first as View
                val keyboardState = second as androidx.compose.runtime.MutableState<KeyboardState>
                val scrollState = third as p1.b2_2

                // Both installed listeners write the same keyboardState, and the returned
                // ViewDisposable wraps the same view.
                l5.h1_2.d_2.c(view, InsetsListener(keyboardState))
                l5.h1_2.s(
                    view,
                    ImeAnimationCallback(keyboardState, scrollState),
                )
                return ViewDisposable(view)
            }
            else -> {
                // Any nonzero case reads first as pp_2 and the other two as Strings. It returns
                // pp_2.a applied to them and the argument.
                o = pp_2.a(first as pp_2, second as String, third as String, o as ds_2)
            }
        }

        return o
    }
}
