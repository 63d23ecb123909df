package ru.dalmenix.search2.activities.registration2

import X3.O_2

import a4.B_2
import a4.j

class NullableEnumPrefSpecialCollector(
    private val flow: B_2<Enum<*>?>,
    private val model: RegistrationViewModel,
    private val key: String
) {
    // Persists every new value of the flow under the given key
    suspend operator fun invoke(scope: O_2) {
        // Nulls are written too, removing the stored key rather than being skipped.
        flow.j { NullableEnumPrefWriter(model, key)(it) }
    }
}
