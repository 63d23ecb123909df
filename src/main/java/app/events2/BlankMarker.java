package app.events2;

/**
 * MarkerType with no data; its class alone identifies it.
 */
public final class BlankMarker implements MarkerType {}
