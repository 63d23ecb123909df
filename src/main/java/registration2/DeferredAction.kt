/*
 * Runs one of several deferred actions chosen by the tag t, each with v cast to the type that
 * action needs.
 */
package registration2

import android.view.View
import android.view.animation.Animation
import app.inputmessage.FadeInAnimation
import app.inputmessage.InputMessageFragment
import yads.fc3

class DeferredAction(private val t: Int, private val v: Any) : () -> Any? {
    override fun invoke(): Any? {
        when (t) {
            0 -> {
                val fragment = v as RegistrationMainFragment
                // Opens the FAQ sections with a null second argument.
                fragment.transitionManager.openFaqSections(fragment.requireActivity(), null)
                return Unit
            }
            1 -> {
                val fragment = v as InputMessageFragment
                val layout: View = fragment.binding.messageLayout
                // Fades the input message layout in over 300 ms.
                val animation: Animation = FadeInAnimation(fragment.binding.messageLayout)
                animation.duration = 300L
                layout.startAnimation(animation)
                return Unit
            }
            else -> return fc3.a(v as Function0<*>)
        }
    }
}
