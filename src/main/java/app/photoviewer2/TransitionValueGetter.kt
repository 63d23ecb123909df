/*
 * Reads the transition's target state afresh on every call and returns it untyped.
 */
package app.photoviewer2

import androidx.compose.animation.core.Transition

public class TransitionValueGetter(private val transition:Transition<*>) : Function0<Any?> {

    public override fun invoke(): Any? = transition.targetState

}
