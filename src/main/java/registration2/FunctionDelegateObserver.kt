/*
 * Adapts a plain function to a LiveData Observer. Equality and hash code go by the wrapped
 * function, so two wrappers around the same function compare equal.
 */
package registration2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionDelegateObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        // Only other Observer instances that are also FunctionAdapters can be equal, and only when
        // they wrap an equal function.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else false
    }
    override fun getFunctionDelegate(): Function<*> {
        return function
    }
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
