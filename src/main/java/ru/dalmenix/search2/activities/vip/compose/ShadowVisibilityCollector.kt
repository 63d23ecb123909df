/*
 * Turns each emitted float into a shadow flag that is true only when the value is above -16.
 */
package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class ShadowVisibilityCollector(
    private val showShadow: MutableState<Boolean>
) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        showShadow.value = value > -16f
    }
}
