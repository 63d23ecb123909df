/*
 * Holds one composable lambda instance around VipDialogContent, created when the object is first
 * accessed.
 */
package app.vip2

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object VipDialogLambdas {

    val composableLambda: ComposableLambda = composableLambdaInstance(
        -1617037635,
        false,
        VipDialogContent()
    )
}
