package app.events2;

/**
 * MarkerType implementation without any state; only its type matters.
 */
public final class PlainMarker implements MarkerType {}
