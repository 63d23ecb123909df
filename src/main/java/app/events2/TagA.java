package app.events2;

/**
 * Marker sent through BalanceTracker when the owner's balance has changed; the screens that show
 * the balance read it again and reload their prices. Carries no data.
 */
public final class TagA implements MarkerType {}
