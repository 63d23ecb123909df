/*
 * Shared semaphore settings: a spin-cycle limit and segment size read through system properties,
 * plus four named markers for slot states.
 */
package app.semaphore

import coroutines.NamedMarker
import props.intSystemProperty

object SemaphoreConstants {
    val maxSpinCycles = intSystemProperty(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles")
    
    val permitState = NamedMarker(0, "PERMIT")
    val takenState = NamedMarker(0, "TAKEN")
    val brokenState = NamedMarker(0, "BROKEN")
    val cancelledState = NamedMarker(0, "CANCELLED")

    val segmentSize = intSystemProperty(16, 12, "kotlinx.coroutines.semaphore.segmentSize")
}
