package app.events2;

/**
 * MarkerType implementation with no fields, so every instance is interchangeable.
 */
public final class StatelessMarker implements MarkerType {}
