/*
 * Holds one shared composable lambda, built once in the companion object around
 * BackNavigationListener(0).
 */
package registration2

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

class DefaultComposables {
    companion object {
        val INSTANCE: ComposableLambda = composableLambdaInstance(-938897420, false, BackNavigationListener(0))
    }
}
