package ru.dalmenix.search2.common

import app.base.c_2

class ViewModelStoreOwnerFunction(
    private val owner: c_2,
) : () -> Any {
    /**
     * Reads owner.viewModelStore on each call instead of caching it.
     */
    override fun invoke(): Any = owner.viewModelStore
}
