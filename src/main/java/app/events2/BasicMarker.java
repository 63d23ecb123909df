package app.events2;

/**
 * Stateless MarkerType implementation; instances differ only by their class.
 */
public final class BasicMarker implements MarkerType {}
