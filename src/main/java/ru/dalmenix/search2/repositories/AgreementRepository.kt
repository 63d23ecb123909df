package ru.dalmenix.search2.repositories

import androidx.lifecycle.MutableLiveData
import ru.dalmenix.search2.client.CoreTaborClient

/**
 * Loads the user agreement (GetAgreementCommand) for the agreement screen; [booleanState] is true
 * while the request runs.
 */
class AgreementRepository(val client: CoreTaborClient) {
    val booleanState = MutableLiveData<Boolean>()
}
