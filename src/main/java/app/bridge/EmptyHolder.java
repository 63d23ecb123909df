/*
 * A final class with no fields, no methods and no declared constructor.
 */
package app.bridge;

public final class EmptyHolder {
}
