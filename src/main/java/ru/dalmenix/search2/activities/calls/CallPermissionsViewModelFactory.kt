/*
 * Creates CallPermissionsViewModel instances bound to one CallPermissionsListType, which the
 * default factory cannot pass in.
 */
package ru.dalmenix.search2.activities.calls

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.dalmenix.search2.data.enums.CallPermissionsListType

/**
 * create ignores the requested class and casts a new CallPermissionsViewModel to it, so asking for
 * any other ViewModel class throws ClassCastException.
 */
class CallPermissionsViewModelFactory(
    private val type: CallPermissionsListType
) : ViewModelProvider.Factory {
    //----------------------------------------------------------------------------------------------
    //
    //----------------------------------------------------------------------------------------------
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(
        CallPermissionsViewModel(type = type)
    ) as T
}
