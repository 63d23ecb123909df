package ru.dalmenix.search2.activities.registration2

import X3.O_2

import a4.B_2
import a4.j

class EnumPrefSecondFlowCollector(
    private val flow: B_2<Enum<*>>,
    private val model: RegistrationViewModel,
    private val key: String
) {
    // Persists every new value of the flow under the given key
    suspend operator fun invoke(scope: O_2) {
        // Each value gets its own writer, which holds only model and key.
        flow.j { EnumPrefSecondWriter(model, key)(it) }
    }
}
