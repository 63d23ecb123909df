/*
 * Holds one composable lambda instance around ComposableLambdaGroup(1), created when the object is
 * first accessed.
 */
package app.vip2

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import lambdas.ComposableLambdaGroup

internal object VipScreenLambdas {
    val composableLambda: ComposableLambda = composableLambdaInstance(
        -605878418,
        false,
        ComposableLambdaGroup(1)
    )
}
