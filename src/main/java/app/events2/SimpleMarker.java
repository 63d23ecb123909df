package app.events2;

/**
 * Bare MarkerType implementation holding no data and adding no methods.
 */
public final class SimpleMarker implements MarkerType {}
