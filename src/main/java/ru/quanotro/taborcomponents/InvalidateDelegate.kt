package ru.quanotro.taborcomponents

import android.view.View
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Creates an InvalidateDelegate bound to this view with initialValue; func defaults to a no-op.
 */
fun <T> View.invalidateDelegate(initialValue: T, func: (T) -> Unit = {}): InvalidateDelegate<T> {
    return InvalidateDelegate(this, initialValue, func)
}

/**
 * Holds a drawing property of a view: a new value redraws the view, after func has seen it.
 */
class InvalidateDelegate<T>(
    private val view: View,
    private var value: T,
    private val func: (T) -> Unit
) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
        func(value)
        view.invalidate()
    }
}
