/*
 * Wraps producer as a () -> x1_2 function, casting its result each call.
 */
package app.fenbefen

import androidx.lifecycle.x1_2
import searchscreen.LambdaSwitch0

class StoreProducerAdapter(
    private val producer: LambdaSwitch0,
) : () -> x1_2 {
    override fun invoke(): x1_2 {
        return producer() as x1_2
    }
}
