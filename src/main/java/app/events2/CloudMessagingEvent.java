package app.events2;

/**
 * Marker posted by the push service when a push message has arrived; its data were saved just
 * before as the shared data's CloudMessagingData, where whoever lists the pushes reads them.
 * Carries no data.
 */
public final class CloudMessagingEvent implements MarkerType {}
