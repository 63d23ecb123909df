/*
 * Semantics block that passes its receiver and the held state to the static helper k4.z_2.a.
 */
package captcha

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class ApplyConstraintsLambda(private val state: k4.w_2) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        k4.z_2.a(semanticsPropertyReceiver, state)
    }
}
