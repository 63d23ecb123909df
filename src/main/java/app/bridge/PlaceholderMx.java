/*
 * Empty final class declaring no fields or methods beyond the implicit constructor.
 */
package app.bridge;

public final class PlaceholderMx {
}
