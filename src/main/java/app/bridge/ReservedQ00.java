/*
 * Empty final class that declares nothing beyond its own type.
 */
package app.bridge;

public final class ReservedQ00 {}
