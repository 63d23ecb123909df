/*
 * Declares a final class with an empty body and no supertypes.
 */
package app.bridge;

public final class EmptyHolderDl {
}
