package ru.dalmenix.search2.common

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Класс представляет собой лямбду на получение [ViewModelStore]
 *
 * @param storeProvider лямбда для получения владельца хранилища view моделей
 */
class ViewModelStoreFunction(
    private val storeProvider: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    /**
     * Возвращает хранилище view моделей владельца
     *
     * @return [ViewModelStore] хранилище view моделей владельца
     */
    override operator fun invoke(): ViewModelStore = storeProvider().viewModelStore
}
