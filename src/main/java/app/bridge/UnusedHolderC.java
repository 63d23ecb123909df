/*
 * Empty final class with no fields or methods, only the implicit public no-argument constructor.
 */
package app.bridge;

public final class UnusedHolderC {}
