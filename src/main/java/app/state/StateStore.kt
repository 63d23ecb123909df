/*
 * Keeps a mutable key-value map and mirrors each write into any flow registered for that key.
 */
package app.state

import app.flow.StateFlowValue

class StateStore(
    initialState: Map<String, Any?>
) {

    val state = initialState.toMutableMap()

    val pendingFlows = mutableMapOf<String, StateFlowValue<Any?>>()

    val stateFlows = mutableMapOf<String, StateFlowValue<Any?>>()

    val flowsByKey = mutableMapOf<String, StateFlowValue<Any?>>()

    val handle = CacheEntryHolder(this)

    /**
     * Keys without a registered flow only update the map; pendingFlows is not touched here.
     */
    fun <T> setState(key: String, value: T) {
        state[key] = value
        stateFlows[key]?.value = value
        flowsByKey[key]?.value = value
    }

}
