/*
 * A final class carrying no state and defining no behaviour.
 */
package app.bridge;

public final class EmptyHolderEl {}
