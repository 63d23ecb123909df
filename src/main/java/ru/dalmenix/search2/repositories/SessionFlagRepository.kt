/*
 * Holds one Boolean LiveData that callers set and observe; it starts with no value.
 */
package ru.dalmenix.search2.repositories

import androidx.lifecycle.MutableLiveData
import ru.dalmenix.search2.client.CoreTaborClient

class SessionFlagRepository(private val client: CoreTaborClient) {
    val booleanState = MutableLiveData<Boolean>()

}
