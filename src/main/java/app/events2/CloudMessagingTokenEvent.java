package app.events2;

/**
 * Marker posted by the push service when the device's push token has changed (a new token reached
 * FcmMessageService.onNewToken); whoever shows or sends the token reads it again. Carries no data.
 */
public final class CloudMessagingTokenEvent implements MarkerType {}
