package app.events2;

/**
 * MarkerType implementation that carries no fields or behavior at all.
 */
public final class BareMarker implements MarkerType {}
