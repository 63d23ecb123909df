/*
 * Holds an input field's state, key listener, callbacks and related objects from construction. On
 * each invoke it passes them unchanged, together with the argument, to jk1.a and returns that
 * result.
 */
package app.bridge

import android.text.method.KeyListener

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

import yads.ao2
import yads.bn1
import yads.ek1
import yads.fs2
import yads.jk1

class KeyListenerInputAction(
    val state: ek1,
    val value: Ref.ObjectRef<*>,
    val colors: bn1,
    val keyListener: KeyListener,
    val transform: fs2,
    val onValueChange: Function1<*, *>,
    val focus: InputFieldCallback,
    val interaction: ao2,
) : Function1<Any?, Any?> {

    override fun invoke(a: Any?): Any? {
        // The argument order must match jk1.a's parameters, with the invoke argument last.
        return jk1.a(
            this.state,
            this.value,
            this.colors,
            this.keyListener,
            this.transform,
            this.onValueChange,
            this.focus,
            this.interaction,
            a,
        )
    }
}
