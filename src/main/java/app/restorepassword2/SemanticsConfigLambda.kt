/*
 * Passes each SemanticsPropertyReceiver it receives, together with one fixed value, to a single
 * helper call. It returns Unit and holds no state.
 */
package app.restorepassword2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.Unit
import kotlin.jvm.functions.Function1

internal class SemanticsConfigLambda : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        p3.i0_2.e(semantics, h2.r_2.a_2.a)
    }
}
