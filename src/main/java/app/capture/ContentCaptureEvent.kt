/*
 * Holds one capture event: its id, timestamp, type and optional structure.
 */
package app.capture

import app.structure.StructureCompat

data class ContentCaptureEvent(
    val id: Int,
    val timestamp: Long,
    val type: ContentCaptureEventType,
    val structureCompat: StructureCompat?
)
