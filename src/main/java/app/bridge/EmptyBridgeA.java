/*
 * Declares a final class with no fields, methods or interfaces.
 */
package app.bridge;

public final class EmptyBridgeA {
}
