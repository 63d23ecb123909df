/*
 * ViewModel wrapper that keeps any value in a ViewModelStore.
 */
package app.viewmodel.lazy

import androidx.lifecycle.ViewModel

class ViewModelHolder<out T>(
    val value: T
): ViewModel()
