package app.events2

/**
 * An informational push for the signed-in owner: its title and text, the kind of screen it leads
 * to (eventType, e.g. "message" or "guest"; blank for none), the profile it names (0 for none) and
 * its tag (blank for none). The notification handler posts it even while the app is open.
 */
data class PushTagEvent(
    val title: String,
    val text: String,
    val eventType: String,
    val profileId: Long,
    val tagId: String
) : MarkerType
