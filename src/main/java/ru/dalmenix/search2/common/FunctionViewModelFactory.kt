package ru.dalmenix.search2.common

import androidx.lifecycle.b2_2
import androidx.lifecycle.x1_2

/**
 * Фабрика для быстрого создания view model
 * @param factory функция создания, из которой нужно получить view model
 */
class FunctionViewModelFactory(private val factory: () -> Any?) : b2_2.c_2 {
    /**
     * factory must return an instance of modelClass, or the caller hits ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : x1_2> create(modelClass: Class<T>): T {
        return factory() as T
    }
}
