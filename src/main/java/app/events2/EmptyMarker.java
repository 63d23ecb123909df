package app.events2;

/**
 * Empty MarkerType implementation with no fields, methods or constructor logic.
 */
public final class EmptyMarker implements MarkerType {}
