package app.events2;

/**
 * Marker interface with no methods; implementers differ only by class and fields.
 */
public interface MarkerType {}
