/*
 * Wraps a CloudsCardPaymentState as a lifecycle Observer that forwards each value to it. Equality
 * and hash code go by the wrapped function, so two adapters around the same one count as one
 * observer.
 */
package app.handlers

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapters {

    class ObserverAdapter(private val observer:CloudsCardPaymentState) : Observer<Any>, FunctionAdapter {

        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return functionDelegate == other.functionDelegate
            }
            return false
        }

        override fun hashCode(): Int {
            return functionDelegate.hashCode()
        }

        override fun onChanged(t: Any) {
            observer.invoke(t)
        }

        override val functionDelegate: Function<*>
            get() = observer
    }

}
