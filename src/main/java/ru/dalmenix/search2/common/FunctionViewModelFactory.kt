package ru.dalmenix.search2.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Фабрика для быстрого создания view model
 * @param factory функция создания, из которой нужно получить view model
 */
class FunctionViewModelFactory(private val factory: () -> Any?) : ViewModelProvider.Factory {
    /**
     * factory must return an instance of modelClass, or the caller hits ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory() as T
    }
}
