/*
 * Wraps a Kotlin function as a LiveData Observer: each value goes to the function and its result
 * is dropped.
 */
package app.callbacks3

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Any?) :
    Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two observers are equal when their wrapped functions are equal, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter)
            getFunctionDelegate() == other.getFunctionDelegate()
        else
            false

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
