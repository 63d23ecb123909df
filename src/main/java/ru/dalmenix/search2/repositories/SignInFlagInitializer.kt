/*
 * Sets the hasEverSignedIn flag once, when the object is built and the flag has never been stored.
 * The value is taken from the saved registration stage data.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.data.RegistrationStageData
import ru.dalmenix.search2.utils.utils.SharedDataService

class SignInFlagInitializer(val sharedData: SharedDataService) {
    init {
        if (sharedData.getBoolean("hasEverSignedIn") == null) {
            val regStageData = sharedData.loadData(RegistrationStageData::class.java)

            // The value is true when the stage equals 3 or the autofill login is non-empty. It is
            // false when no data was saved, because both null comparisons fail.
            val hasEverSignedIn =
                (regStageData?.registrationStage == 3
                        || regStageData?.loginForAutoFill?.isNotEmpty() == true)

            sharedData.putBoolean("hasEverSignedIn", hasEverSignedIn)
        }
    }
}
