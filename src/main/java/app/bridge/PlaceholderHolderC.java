/*
 * Has no fields or methods, so instances carry no state.
 */
package app.bridge;

public final class PlaceholderHolderC {

}
