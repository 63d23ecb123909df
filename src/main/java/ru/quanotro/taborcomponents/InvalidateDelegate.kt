package ru.quanotro.taborcomponents

import android.view.View

/**
 * Creates an InvalidateDelegate bound to this view with initial value t; func defaults to a no-op.
 */
fun <T> View.invalidateDelegate(t: T, func: (T) -> Unit = {}): InvalidateDelegate<T> {
    return InvalidateDelegate(this, t, func)
}
