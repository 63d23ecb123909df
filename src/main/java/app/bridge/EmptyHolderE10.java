/*
 * A final, memberless class that extends only Object implicitly.
 */
package app.bridge;

public final class EmptyHolderE10 {}
