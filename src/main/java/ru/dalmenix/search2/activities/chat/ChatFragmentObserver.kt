/*
 * Adapts a Kotlin function to a LiveData Observer: each change is handed straight to the wrapped
 * function. Two observers compare equal when they wrap equal functions.
 */
package ru.dalmenix.search2.activities.chat

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1

internal class ChatFragmentObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        if (other !is kotlin.jvm.internal.FunctionAdapter) return false
        return this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
